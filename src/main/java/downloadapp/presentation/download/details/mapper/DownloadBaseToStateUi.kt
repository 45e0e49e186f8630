/*
 * Builds a state label from the background color and the text that were picked for the same state.
 * The color is always set. The text can be null, for example while a download is ongoing.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.details.model.DownloadDetailsUi

class DownloadBaseToStateUi : (DownloadState) -> DownloadDetailsUi.LabelUi {

    private val backgroundColorMapper = DownloadBaseToLabelBackgroundColor()
    private val textMapper = DownloadBaseToLabelText()

    override fun invoke(state: DownloadState): DownloadDetailsUi.LabelUi {
        return DownloadDetailsUi.LabelUi(
            backgroundColor = backgroundColorMapper(state),
            text = textMapper(state),
        )
    }
}
