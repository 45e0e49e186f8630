/*
 * Fixed-message exception indicating that authentication is needed first.
 */
package common.domain.error.model

class AuthRequiredException : Exception("Need Authentification")
