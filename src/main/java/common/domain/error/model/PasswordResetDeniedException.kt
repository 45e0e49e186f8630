/*
 * Fixed-message exception: the user refused the password reset.
 */
package common.domain.error.model

class PasswordResetDeniedException : Exception("User has denied password reset")
