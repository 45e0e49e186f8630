/*
 * Builds the navigation actions that leave the more-home screen, each pairing a fixed action id
 * with a Bundle of arguments. Callers use the companion factories, which return the matching data
 * class typed as NavDirections. Four of the five actions carry the box id under the key "boxId";
 * the debug and advice actions also pack an object that must be Parcelable or Serializable. Each
 * read of arguments builds a new Bundle, so no state is shared between reads or between actions.
 */
package downloadapp.presentation.more.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.more.debug.model.DebugType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import java.io.Serializable

class MoreHomeFragmentDirections {

    data class ActionMoreHomeToVpnClient(val boxId: String) : NavDirections {

        override val actionId: Int = R.id.action_moreHome_to_vpn_client

        /**
         * A new Bundle is made on every access, so changing the returned Bundle does not change
         * the action, and two equal actions give equal contents.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionMoreHomeToMoreApps(val boxId: String) : NavDirections {

        override val actionId: Int = R.id.action_moreHome_to_moreApps

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionMoreHomeToRaid(val boxId: String) : NavDirections {

        override val actionId: Int = R.id.action_moreHome_to_raid

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionMoreHomeToDebug(val boxId: String, val type: DebugType) : NavDirections {

        override val actionId: Int = R.id.action_moreHome_to_debug

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // The check is made on the class, not on the instance, so DebugType's declared
                // supertypes fix the branch. Parcelable wins when a type implements both. If
                // DebugType is an enum, it takes the Serializable branch, because every Java enum
                // implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(DebugType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DebugType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    // This is reached only if DebugType implements neither interface. The failure
                    // then comes when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(DebugType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionMoreHomeToPopAdvice(val adviceUi: AdviceUi) : NavDirections {

        override val actionId: Int = R.id.action_moreHome_to_popAdvice

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The selection works as for the debug type: Parcelable first, then Serializable,
                // otherwise an exception when arguments is read. This action carries no box id.
                if (Parcelable::class.java.isAssignableFrom(AdviceUi::class.java)) {
                    result.putParcelable("adviceUi", this.adviceUi as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AdviceUi::class.java)) {
                    result.putSerializable("adviceUi", this.adviceUi as Serializable)
                } else {
                    throw UnsupportedOperationException(AdviceUi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The factories return the interface type, so callers can hand the result to navigation
     * without naming the concrete classes.
     */
    companion object {
        fun actionMoreHomeToVpnClient(boxId: String): NavDirections = ActionMoreHomeToVpnClient(boxId)

        fun actionMoreHomeToMoreApps(boxId: String): NavDirections = ActionMoreHomeToMoreApps(boxId)

        fun actionMoreHomeToRaid(boxId: String): NavDirections = ActionMoreHomeToRaid(boxId)

        fun actionMoreHomeToDebug(boxId: String, type: DebugType): NavDirections = ActionMoreHomeToDebug(boxId, type)

        fun actionMoreHomeToPopAdvice(adviceUi: AdviceUi): NavDirections = ActionMoreHomeToPopAdvice(adviceUi)
    }
}
