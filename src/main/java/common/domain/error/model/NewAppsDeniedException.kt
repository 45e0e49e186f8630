/*
 * Fixed-message exception: new application token requests are disabled.
 */
package common.domain.error.model

class NewAppsDeniedException : Exception("New application token request has been disabled")
