/*
 * Fixed-message exception rejecting a password as too short, with no length given.
 */
package common.domain.error.model

class TooShortException : Exception("Password too short")
