/*
 * Error type that keeps the originating exception as its cause.
 */
package downloadapp.domain.error.model

class InvalidDownloadOperationException(e: Exception) : Exception(e)
