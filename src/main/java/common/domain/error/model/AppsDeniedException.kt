/*
 * Fixed-message exception: API access from apps is disabled.
 */
package common.domain.error.model

class AppsDeniedException : Exception("API access from apps has been disabled")
