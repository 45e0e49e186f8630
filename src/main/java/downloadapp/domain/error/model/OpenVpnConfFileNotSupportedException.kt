/*
 * Typed error carrying the underlying exception as its cause.
 */
package downloadapp.domain.error.model

class OpenVpnConfFileNotSupportedException(e: Exception) : Exception(e)
