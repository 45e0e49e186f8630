/*
 * Fixed-message exception: a file with the same name already exists.
 */
package common.domain.error.model

class DestinationConflictException : Exception("A file with same name already exists")
