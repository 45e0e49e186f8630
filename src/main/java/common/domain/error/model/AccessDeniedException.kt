/*
 * Fixed-message exception for denied write permission in the destination folder.
 */
package common.domain.error.model

class AccessDeniedException : Exception("Write permission denied in the destination folder")
