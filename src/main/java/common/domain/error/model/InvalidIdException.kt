/*
 * Fixed-message exception reporting an invalid object id, without the id itself.
 */
package common.domain.error.model

class InvalidIdException : Exception("Invalid object id")
