/*
 * Distinct error type carrying the underlying exception as its cause.
 */
package downloadapp.domain.error.model

class FileWriteOnDiskException(e: Exception) : Exception(e)
