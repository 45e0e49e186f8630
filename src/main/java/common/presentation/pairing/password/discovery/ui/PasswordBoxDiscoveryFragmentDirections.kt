/*
 * Builds the navigation actions that leave the box discovery screen, each pairing an action id
 * with an argument Bundle. The private constructor leaves the companion factories and the nested
 * data classes as the only ways to get an action. The authorization action carries boxId, and the
 * not-found action carries the key under which its destination should report back.
 */
package common.presentation.pairing.password.discovery.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

internal class PasswordBoxDiscoveryFragmentDirections private constructor() {
    data class ActionPasswordBoxDiscoveryToPasswordAuthorize(
        val boxId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_passwordBoxDiscovery_to_passwordAuthorize

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionPasswordBoxDiscoveryToPasswordBoxNotFound(
        val resultKey: String = "password-reset-box-not-found-result",
    ) : NavDirections {
        override val actionId: Int = R.id.action_passwordBoxDiscovery_to_passwordBoxNotFound

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("resultKey", this.resultKey)
                return result
            }
    }

    companion object {
        fun actionPasswordBoxDiscoveryToPasswordAuthorize(boxId: String) =
            ActionPasswordBoxDiscoveryToPasswordAuthorize(boxId)

        fun actionPasswordBoxDiscoveryToPasswordBoxNotFound(resultKey: String =
                "password-reset-box-not-found-result") =
            ActionPasswordBoxDiscoveryToPasswordBoxNotFound(resultKey)
    }
}
