/*
 * Fixed-message exception for a generic internal error, with no details given.
 */
package common.domain.error.model

class InternalErrorException : Exception("Internal error")
