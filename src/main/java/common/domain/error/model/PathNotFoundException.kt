/*
 * Fixed-message exception: the file or folder was not found.
 */
package common.domain.error.model

class PathNotFoundException : Exception("File or folder not found")
