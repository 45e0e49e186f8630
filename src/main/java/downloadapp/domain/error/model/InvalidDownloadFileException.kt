/*
 * Typed error wrapping the exception that produced it as cause.
 */
package downloadapp.domain.error.model

class InvalidDownloadFileException(e: Exception) : Exception(e)
