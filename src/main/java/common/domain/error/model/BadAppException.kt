/*
 * Fixed-message exception reporting a bad app, with no details.
 */
package common.domain.error.model

class BadAppException : Exception("Bad app")
