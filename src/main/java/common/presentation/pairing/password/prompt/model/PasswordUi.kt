/*
 * Texts, image and button visibility for the password prompt, as Android resource IDs; header and
 * desc are nullable, the rest required.
 */
package common.presentation.pairing.password.prompt.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PasswordUi(
  @StringRes val title: Int,
  @StringRes val header: Int?,
  @StringRes val desc: Int?,
  @StringRes val hint: Int,
  @StringRes val buttonText: Int,
  @DrawableRes val image: Int,
  val displayRecoveryButton: Boolean,
  val displayHelpButton: Boolean
)
