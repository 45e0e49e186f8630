/*
 * Fixed-message exception reporting an invalid API version, with no version named.
 */
package common.domain.error.model

class InvalidApiVersionException : Exception("Invalid api version")
