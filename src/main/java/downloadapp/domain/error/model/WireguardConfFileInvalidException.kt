/*
 * Typed error; the cause may be null, leaving cause and message null.
 */
package downloadapp.domain.error.model

class WireguardConfFileInvalidException(e: Exception?) : Exception(e)
