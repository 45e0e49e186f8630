/*
 * Fixed-message exception reporting a refused connection, with no cause attached.
 */
package common.domain.error.model

class ConnectionRefusedException : Exception("Connection refused")
