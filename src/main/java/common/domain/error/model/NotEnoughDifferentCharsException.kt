/*
 * Fixed-message exception rejecting a password whose characters are too similar.
 */
package common.domain.error.model

class NotEnoughDifferentCharsException : Exception("Password characters are too similar")
