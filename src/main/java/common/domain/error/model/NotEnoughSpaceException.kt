/*
 * Unlike its siblings, takes its message from the caller unchanged.
 */
package common.domain.error.model

class NotEnoughSpaceException(message: String) : Exception(message)
