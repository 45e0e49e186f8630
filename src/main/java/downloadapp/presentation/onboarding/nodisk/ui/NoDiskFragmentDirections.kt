/*
 * Describes the three navigation actions that lead away from the NoDisk screen. Callers use the
 * companion factories, which return plain NavDirections. Each data class pairs a fixed action id
 * with an arguments getter that builds a new Bundle on every read. Equality therefore depends only
 * on the carried argument.
 */
package downloadapp.presentation.onboarding.nodisk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in; the class itself is
 * never instantiated.
 */
class NoDiskFragmentDirections private constructor() {
    data class ActionNoDiskToDiskAdvice(val adviceUi: AdviceUi) : NavDirections {
        override val actionId: Int = R.id.action_noDisk_to_diskAdvice

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The type check runs each time arguments is read. Parcelable is tested first, so
                // a type that implements both interfaces is stored as Parcelable. A type that
                // implements neither throws UnsupportedOperationException when the Bundle is
                // built, not when the action is created.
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

    data class ActionNoDiskToOnboardingDiskSetup(val boxId: String) : NavDirections {
        override val actionId: Int = R.id.action_noDisk_to_onboarding_disk_setup

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The "boxId" key is how the destination finds this value, so renaming it on one
                // side breaks the lookup on the other.
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionNoDiskToOnboardingPartitions(val boxId: String) : NavDirections {
        override val actionId: Int = R.id.action_noDisk_to_onboarding_partitions

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    companion object {
        /**
         * The return type hides the concrete data class from callers.
         */
        fun actionNoDiskToDiskAdvice(adviceUi: AdviceUi): NavDirections = ActionNoDiskToDiskAdvice(adviceUi)

        fun actionNoDiskToOnboardingDiskSetup(boxId: String): NavDirections =
            ActionNoDiskToOnboardingDiskSetup(boxId)

        fun actionNoDiskToOnboardingPartitions(boxId: String): NavDirections =
            ActionNoDiskToOnboardingPartitions(boxId)
    }
}
