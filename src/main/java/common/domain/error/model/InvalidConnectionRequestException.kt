/*
 * Fixed-message exception reporting an invalid connection request, with no details given.
 */
package common.domain.error.model

class InvalidConnectionRequestException : Exception("Invalid connection request")
