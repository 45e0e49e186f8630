/*
 * Builds the first subtitle line of a list item from a presentation download state, with its text
 * from the data-size mapper and its icon from the subtitle-1 icon mapper.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.mapper.DownloadStateToDataSizeUi
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.model.DownloadItem
import fr.evlevel.download.R

internal class DownloadToSubtitle1Ui : Function1<DownloadState, DownloadItem.SubtitleUi> {
    private val subtitle1TextMapper = DownloadStateToDataSizeUi()
    private val subtitle1IconMapper = DownloadStateToSubtitle1Icon()

    override fun invoke(state: DownloadState): DownloadItem.SubtitleUi {
        return DownloadItem.SubtitleUi(
            textColorAttr = R.attr.colorOnBackground,
            text = subtitle1TextMapper(state),
            icon = subtitle1IconMapper(state)
        )
    }
}
