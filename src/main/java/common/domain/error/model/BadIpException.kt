/*
 * Fixed-message exception reporting a bad IP, without the address itself.
 */
package common.domain.error.model

class BadIpException : Exception("Bad ip")
