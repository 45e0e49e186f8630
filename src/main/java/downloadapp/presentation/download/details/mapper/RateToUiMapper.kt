/*
 * Formats one scaled rate as a parametric string, choosing a whole-number or fractional format. It
 * returns null when the state is Busy but reports not busy; a state that is not Busy at all always
 * gets a string.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import kotlin.math.floor

internal class RateToUiMapper : Function2<Double, DownloadState, ParametricStringUi?> {
    override operator fun invoke(
        value: Double,
        state: DownloadState
    ): ParametricStringUi? = value
        .takeIf { state !is DownloadProperties.Busy || state.isBusy }
        ?.let {
            // The value is the only format argument. Example: 2.0 uses the rounded format, while
            // 2.5 uses the plain one.
            ParametricStringUi(
                ParametricStringUi.StringResource(
                    if (it.isRounded()) R.string.download_details_rate_format_rounded
                    else R.string.download_details_rate_format
                ),
                listOf(it),
                false
            )
        }

    /**
     * floor equals the value only when it has no fractional part, so 3.0 counts as rounded and
     * 3.01 does not.
     */
    private fun Double.isRounded() = floor(this) == this
}
