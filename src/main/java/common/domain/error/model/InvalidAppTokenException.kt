/*
 * Fixed-message exception for an invalid or missing session token.
 */
package common.domain.error.model

class InvalidAppTokenException : Exception("Invalid session token, or no session token sent")
