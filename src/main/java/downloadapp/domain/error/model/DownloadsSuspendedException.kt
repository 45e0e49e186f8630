/*
 * Error type whose message and cause come from the wrapped exception.
 */
package downloadapp.domain.error.model

class DownloadsSuspendedException(e: Exception) : Exception(e)
