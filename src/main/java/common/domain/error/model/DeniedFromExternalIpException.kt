/*
 * Fixed-message exception: an app_token was requested from a remote IP.
 */
package common.domain.error.model

class DeniedFromExternalIpException : Exception("You are trying to get an app_token from a remote IP")
