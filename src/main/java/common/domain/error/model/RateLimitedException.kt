/*
 * Fixed-message exception: too many auth errors from this IP.
 */
package common.domain.error.model

class RateLimitedException : Exception("Too many auth error have been made from your IP")
