/*
 * Builds the progress bar model for a state from three owned mappers: a colour, an icon and a
 * nullable percent, which also drives the bar's text.
 */
package downloadapp.presentation.download.common.mapper

import common.presentation.common.pincode.mappers.DownloadStateToProgressColor
import common.presentation.pairing.specialcases.mapper.DownloadStateToProgressIcon

import downloadapp.presentation.download.common.model.DownloadProgressUi
import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class DownloadToProgressUi : Function1<DownloadState, DownloadProgressUi> {

    private val progressValueMapper = DownloadToProgressValue()
    private val progressIconMapper = DownloadStateToProgressIcon()
    private val colorMapper = DownloadStateToProgressColor()

    override fun invoke(download: DownloadState): DownloadProgressUi {
        // The percent mapper is called twice; when it gives null, the bar sits at 0 and has no
        // text.
        return DownloadProgressUi(
            color = colorMapper(download),
            progress = progressValueMapper(download) ?: 0,
            text = progressValueMapper(download)?.takeIf {
                // At 100 percent or more the text is left null, so only the bar, colour and icon
                // are shown.
                it < 100
            }?.let {
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.download_list_item_progress),
                    listOf(it),
                    false
                )
            },
            icon = progressIconMapper(download)
        )
    }

}
