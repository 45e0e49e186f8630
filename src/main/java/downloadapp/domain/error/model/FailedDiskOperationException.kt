/*
 * Typed wrapper that keeps the failing exception as its cause.
 */
package downloadapp.domain.error.model

class FailedDiskOperationException(e: Exception) : Exception(e)
