/*
 * Fixed-message exception reporting no subscription, with no details given.
 */
package common.domain.error.model

class NotSubscribedException : Exception("Not subscribed")
