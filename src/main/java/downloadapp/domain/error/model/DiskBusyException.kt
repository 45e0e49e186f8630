/*
 * Distinct error type wrapping an underlying exception as its cause.
 */
package downloadapp.domain.error.model

class DiskBusyException(e: Exception) : Exception(e)
