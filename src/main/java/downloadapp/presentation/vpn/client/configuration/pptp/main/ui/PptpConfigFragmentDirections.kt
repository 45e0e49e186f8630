/*
 * Describes the three navigation actions that leave the PPTP configuration screen, toward a
 * password editor, an authentication picker and an encryption picker. Each action pairs a
 * destination id with an arguments Bundle that the getter rebuilds on every read, holding the
 * payload and a resultKey string. Callers normally go through the companion factories, which
 * return NavDirections and leave each resultKey at its default.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption
import fr.evlevel.download.R
import java.io.Serializable

class PptpConfigFragmentDirections private constructor() {
  data class ActionPptpConfigToPasswordEdit(
    val password: PasswordEdit,
    val resultKey: String = "x-arg-pptp-password-edit-key"
  ) : NavDirections {
    override val actionId: Int = R.id.actionPptpConfigToPasswordEdit

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // The check is made on the declared class at run time: Parcelable wins, Serializable is
        // the fallback, and a type that is neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PasswordEdit::class.java)) {
          result.putParcelable("password", this.password as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PasswordEdit::class.java)) {
          result.putSerializable("password", this.password as Serializable)
        } else {
          throw UnsupportedOperationException(PasswordEdit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  data class ActionPptpConfigFragmentToAuthenticationPicker(
    val allowedAuthentication: Array<PptpAuthenticationType>,
    val resultKey: String = "x-result-key-authentication"
  ) : NavDirections {
    override val actionId: Int = R.id.actionPptpConfigFragmentToAuthenticationPicker

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This call compiles only because PptpAuthenticationType is a Parcelable type; the array
        // is stored as given, including its order.
        result.putParcelableArray("allowedAuthentication", this.allowedAuthentication)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  data class ActionPptpConfigFragmentToEncryptionPicker(
    val currentEncryption: PptpEncryption,
    val resultKey: String = "x-result-key-encryption"
  ) : NavDirections {
    override val actionId: Int = R.id.actionPptpConfigFragmentToEncryptionPicker

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as for the password; an enum that is not
        // Parcelable lands in the Serializable branch, since every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(PptpEncryption::class.java)) {
          result.putParcelable("currentEncryption", this.currentEncryption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PptpEncryption::class.java)) {
          result.putSerializable("currentEncryption", this.currentEncryption as Serializable)
        } else {
          throw UnsupportedOperationException(PptpEncryption::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  /**
   * The private constructor leaves this companion as the only entry point; its factories pass just
   * the payload, so passing another result key means building the data class directly.
   */
  companion object {
    fun actionPptpConfigToPasswordEdit(password: PasswordEdit): NavDirections =
      ActionPptpConfigToPasswordEdit(password)

    fun actionPptpConfigFragmentToAuthenticationPicker(
      allowedAuthentication: Array<PptpAuthenticationType>
    ): NavDirections = ActionPptpConfigFragmentToAuthenticationPicker(allowedAuthentication)

    fun actionPptpConfigFragmentToEncryptionPicker(currentEncryption: PptpEncryption): NavDirections =
      ActionPptpConfigFragmentToEncryptionPicker(currentEncryption)
  }
}
