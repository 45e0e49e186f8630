/*
 * Overall password-check verdict, with item results split into two lists.
 */
package common.presentation.pairing.password.prompt.model

data class PasswordCheckResult(
  val isValid: Boolean,
  val knownChecks: List<PasswordCheckResultItem>,
  val otherChecks: List<PasswordCheckResultItem>
)
