/*
 * Holds the token string the box returns when a password reset is asked.
 */
package common.domain.box.model

data class PasswordReset(
	val resetToken: String,
)
