/*
 * Fixed-message exception reporting an invalid password on login.
 */
package common.domain.error.model

class BadLoginException : Exception("Invalid password")
