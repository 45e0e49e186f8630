/*
 * Describes the navigation action to the USB advice screen, carrying an AdviceUi. Each read of
 * arguments builds a new Bundle and stores the advice under the key "adviceUi".
 */
package downloadapp.presentation.onboarding.download.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import java.io.Serializable

data class ActionDownloadDestinationToUsbAdvice(
    val adviceUi: AdviceUi
) : NavDirections {
    override val actionId: Int get() = R.id.action_downloadDestination_to_usbAdvice
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried first and Serializable second. If AdviceUi implements neither,
        // reading arguments throws instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(AdviceUi::class.java)) {
            result.putParcelable("adviceUi", this.adviceUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdviceUi::class.java)) {
            result.putSerializable("adviceUi", this.adviceUi as Serializable)
        } else {
            throw UnsupportedOperationException(AdviceUi::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
