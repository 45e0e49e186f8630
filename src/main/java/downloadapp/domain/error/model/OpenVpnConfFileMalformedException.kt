/*
 * Distinct error type whose only content is the wrapped cause.
 */
package downloadapp.domain.error.model

class OpenVpnConfFileMalformedException(e: Exception) : Exception(e)
