/*
 * Typed error; the cause may be null, leaving cause and message null.
 */
package downloadapp.domain.error.model

class FileTooBigException(e: Exception?) : Exception(e)
