/*
 * One check's outcome: its category, a status and a string resource message; type may be null.
 */
package common.presentation.pairing.password.prompt.model

import androidx.annotation.StringRes
import common.presentation.common.model.PasswordCheckStatus

data class PasswordCheckResultItem(
  val type: Type?,
  val status: PasswordCheckStatus,
  @StringRes val message: Int
) {
  enum class Type {
    LENGTH, COMPLEXITY, DIVERSITY, XKCD, LOGIN, OTHER
  }
}
