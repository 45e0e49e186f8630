/*
 * Fixed-message exception for an oauth error, with no cause attached.
 */
package common.domain.error.model

class AuthenticationException : Exception("Error oauth")
