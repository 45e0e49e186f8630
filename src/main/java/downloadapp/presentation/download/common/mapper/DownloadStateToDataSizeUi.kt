/*
 * Picks the byte counts shown for a state: received data if the state carries it, otherwise sent
 * data, otherwise the data template with both arguments set to the empty text.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

class DownloadStateToDataSizeUi : Function1<DownloadState, ParametricStringUi> {

    private val dataMapper = DownloadDataInfoToUi()

    override operator fun invoke(state: DownloadState): ParametricStringUi {
        // Received is checked first, so a state that is both Received and Sent shows its download
        // side only.
        return if (state is DownloadProperties.Received)
            dataMapper(state.downloaded)
        else if (state is DownloadProperties.Sent)
            dataMapper(state.uploaded)
        else
            ParametricStringUi(
                StringResource(R.string.download_list_item_data),
                listOf(StringResource(R.string.download_list_item_empty), StringResource(R.string.download_list_item_empty)),
                false
            )
    }

}
