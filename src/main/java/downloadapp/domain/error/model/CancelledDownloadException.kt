/*
 * Typed error carrying the originating exception as its cause.
 */
package downloadapp.domain.error.model

class CancelledDownloadException(e: Exception) : Exception(e)
