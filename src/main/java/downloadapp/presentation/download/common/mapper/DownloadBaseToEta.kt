/*
 * Turns a state's estimated end time into a localized remaining-time text. The gap from now is
 * split into days, hours and minutes, each positive unit becomes a plural resource, and the number
 * of parts picks a template with one, two or three arguments. States that are not Eta, or whose
 * end time is null, get the starting text instead.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.QuantityResource
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

import java.util.concurrent.TimeUnit

class DownloadBaseToEta : Function1<DownloadState, ParametricStringUi> {

    override fun invoke(state: DownloadState): ParametricStringUi {

        return (state as? DownloadProperties.Eta)?.estimatedEndTime?.let {

            // Milliseconds until the estimated end; if that time has passed the value is negative,
            // every unit comes out zero or below and no part is kept.
            val diff = it - System.currentTimeMillis()

            // Each unit is the remainder after the larger ones: 90,061,000 ms gives 1 day, then 25
            // hours minus 24 = 1 hour, then 1501 minutes minus 1440 minus 60 = 1 minute.
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val hours = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(days)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) -
                    TimeUnit.DAYS.toMinutes(days) -
                    TimeUnit.HOURS.toMinutes(hours)

            // If hours and days are 0, add 1 to minutes
            val zeroHack = if (days == 0L && hours == 0L) 1 else 0

            val parts = listOf(
                days.takeIf { it > 0 }?.let {
                    ParametricStringUi(
                        stringRes = QuantityResource(
                            R.plurals.download_list_item_state_eta_day,
                            it.toInt()
                        ),
                        parameters = listOf(it),
                        formattedText = false
                    )
                },
                hours.takeIf { it > 0 }?.let {
                    ParametricStringUi(
                        stringRes = QuantityResource(
                            R.plurals.download_list_item_state_eta_hour,
                            it.toInt()
                        ),
                        parameters = listOf(it),
                        formattedText = false
                    )
                },
                minutes.takeIf { it > 0 }?.let {
                    // Minutes are only kept when above zero, so the bump applies only from one
                    // whole minute up: with no days or hours, 4 minutes 30 seconds reads as 5,
                    // while 40 seconds gives no part at all.
                    ParametricStringUi(
                        stringRes = QuantityResource(
                            R.plurals.download_list_item_state_eta_minute,
                            it.toInt() + zeroHack
                        ),
                        parameters = listOf(it + zeroHack),
                        formattedText = false
                    )
                }
            ).filterNotNull()

            // No parts, from under a minute left or a passed end time, falls to the else template,
            // which receives the empty parts list.
            ParametricStringUi(
                stringRes = StringResource(
                    when (parts.size) {
                        1 -> R.string.download_list_item_eta_1_arg
                        2 -> R.string.download_list_item_eta_2_arg
                        3 -> R.string.download_list_item_eta_3_arg
                        else -> R.string.download_list_item_eta_less
                    }
                ),
                parameters = parts,
                formattedText = false
            )
        } ?: ParametricStringUi(stringRes = StringResource(R.string.download_list_item_state_starting), parameters = emptyList(), formattedText = false)

    }

}
