/*
 * Typed wrapper whose message and cause come from the wrapped exception.
 */
package downloadapp.domain.error.model

class UrlFormatException(e: Exception) : Exception(e)
