/*
 * Fixed-message exception reporting an invalid request, with no details given.
 */
package common.domain.error.model

class InvalidRequestException : Exception("Your request is invalid")
