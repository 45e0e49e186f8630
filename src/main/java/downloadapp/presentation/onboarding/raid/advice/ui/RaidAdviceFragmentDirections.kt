/*
 * Builds the navigation action from the RAID advice screen to RAID creation, passing the box id as
 * a Bundle argument; callers get it through the companion factory, since the outer constructor is
 * private.
 */
package downloadapp.presentation.onboarding.raid.advice.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class RaidAdviceFragmentDirections private constructor() {
    data class ActionRaidAdviceToOnboardingCreateRaid(val boxId: String) : NavDirections {
        override val actionId: Int = R.id.action_raidAdvice_to_onboarding_create_raid

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving screen must read the id under this same "boxId" key.
                result.putString("boxId", this.boxId)
                return result
            }
    }

    companion object {
        fun actionRaidAdviceToOnboardingCreateRaid(boxId: String): NavDirections =
            ActionRaidAdviceToOnboardingCreateRaid(boxId)
    }
}
