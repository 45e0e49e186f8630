/*
 * Fixed-message exception reporting a bad service, with no service named.
 */
package common.domain.error.model

class BadServiceException : Exception("Bad service")
