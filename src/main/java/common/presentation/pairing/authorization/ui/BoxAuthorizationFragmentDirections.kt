/*
 * Supplies the navigation action from the box authorization screen to the failed-pairing help
 * screen. The factory function wraps a PairingError in a NavDirections, and its action id and
 * argument bundle describe that navigation.
 */
package common.presentation.pairing.authorization.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.pairing.error.model.PairingError

import fr.evlevel.download.R

import java.io.Serializable

object BoxAuthorizationFragmentDirections {

    fun actionBoxAuthorizationToFailedPairingHelp(error: PairingError): NavDirections =
        ActionBoxAuthorizationToFailedPairingHelp(error)

    data class ActionBoxAuthorizationToFailedPairingHelp(
        val error: PairingError,
        val resultKey: String = "pairing-result-key"
    ) : NavDirections {

        override val actionId: Int = R.id.actionBoxAuthorizationToFailedPairingHelp

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared PairingError type, not the runtime object, so every
                // error takes the same branch; Parcelable wins if both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(PairingError::class.java)) {
                    result.putParcelable("error", error as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PairingError::class.java)) {
                    result.putSerializable("error", error as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PairingError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The factory passes only the error, so this is "pairing-result-key" unless the
                // data class is built directly with another key.
                result.putString("resultKey", resultKey)
                return result
            }
    }
}
