/*
 * Fixed-message exception raised for an app association that timed out.
 */
package common.domain.error.model

class AppsAuthorizationTimeoutException : Exception("App association timeout")
