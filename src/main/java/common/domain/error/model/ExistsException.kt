/*
 * Fixed-message exception reporting that the file already exists at the destination.
 */
package common.domain.error.model

class ExistsException : Exception("The file already exist")
