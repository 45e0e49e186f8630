/*
 * Maps a RAID format warning model to UI strings. The title and warning are plurals chosen by disk
 * count. The validate label shows the remaining countdown while it is positive.
 */
package downloadapp.presentation.onboarding.raid.format.warning.mapper

import downloadapp.presentation.onboarding.raid.format.warning.model.RaidFormatWarning
import downloadapp.presentation.onboarding.raid.format.warning.model.RaidFormatWarningUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object RaidFormatWarningToUi : (RaidFormatWarning) -> RaidFormatWarningUi {
    override fun invoke(raidFormatWarning: RaidFormatWarning): RaidFormatWarningUi = with(raidFormatWarning) {
        val title = ParametricStringUi.createPlural(R.plurals.onboarding_raid_format_title, diskCount)
        val warning = ParametricStringUi.createPlural(R.plurals.onboarding_raid_format_warning, diskCount)
        // For example, a countdown of 5 gives the timed label with 5 as its argument. A countdown
        // of 0 or less gives the plain label.
        val warningAction = when {
            countdown > 0 -> ParametricStringUi(
                ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_validate_button_timed),
                listOf(countdown),
                false
            )
            else -> ParametricStringUi(
                ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_validate_button),
                emptyList(),
                false
            )
        }
        // The last flag is true only when countdown equals exactly zero, so a negative countdown
        // shows the plain label while the flag stays false.
        RaidFormatWarningUi(
            title,
            warning,
            warningAction,
            countdown == 0
        )
    }
}
