/*
 * Fixed-message exception reporting an invalid port, without the port number.
 */
package common.domain.error.model

class InvalidPortException : Exception("Invalid port")
