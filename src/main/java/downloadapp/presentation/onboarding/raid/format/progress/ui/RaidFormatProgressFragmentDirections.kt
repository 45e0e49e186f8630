/*
 * Builds the navigation action from the RAID format progress screen to the setup end screen,
 * putting the box id and disk id into a Bundle.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

object RaidFormatProgressFragmentDirections {
    fun actionRaidFormatProgressToOnboardingSetupEnd(boxId: String, diskId: Long): NavDirections =
        ActionRaidFormatProgressToOnboardingSetupEnd(boxId, diskId)

    data class ActionRaidFormatProgressToOnboardingSetupEnd(val boxId: String,
            val diskId: Long) : NavDirections {
        override val actionId: Int = R.id.action_raidFormatProgress_to_onboarding_setup_end

        // A new Bundle is built on each read; the destination must read the keys "boxId" and
        // "diskId" under these exact names.
        override val arguments: Bundle
            get() {
                val result=Bundle()
                result.putString("boxId", this.boxId)
                result.putLong("diskId", this.diskId)
                return result
            }
    }
}
