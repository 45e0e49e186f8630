/*
 * Fixed-message exception: the next hop must be a link local address.
 */
package common.domain.error.model

class InvalidNextHopException : Exception("Invalid next hop address (should be a link local address)")
