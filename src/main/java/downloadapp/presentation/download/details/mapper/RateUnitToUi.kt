/*
 * Maps each rate unit to its label string resource. The when has no else, so a new unit must get a
 * label here before the code compiles.
 */
package downloadapp.presentation.download.details.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.download.details.model.DownloadDetails
import fr.evlevel.download.R

internal class RateUnitToUi : Function1<DownloadDetails.Rate.Unit, Int> {
    @StringRes
    override fun invoke(unit: DownloadDetails.Rate.Unit): Int = when (unit) {
        DownloadDetails.Rate.Unit.KILOBYTE_SECOND -> R.string.download_details_rate_unit_kilobytes
        DownloadDetails.Rate.Unit.MEGABYTE_SECOND -> R.string.download_details_rate_unit_megabytes
        DownloadDetails.Rate.Unit.GIGABYTE_SECOND -> R.string.download_details_rate_unit_gigabytes
    }
}
