/*
 * Fixed-message exception rejecting a password, in a jokey tone.
 */
package common.domain.error.model

class BadXkcdException : Exception("Password too XKCD :p")
