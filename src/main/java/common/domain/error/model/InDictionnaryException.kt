/*
 * Fixed-message exception rejecting a password as too simple.
 */
package common.domain.error.model

class InDictionnaryException : Exception("Password too simple")
