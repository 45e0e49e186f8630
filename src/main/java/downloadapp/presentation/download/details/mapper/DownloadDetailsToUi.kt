/*
 * Turns presentation DownloadDetails into the screen's UI model by running a set of single-purpose
 * mappers. Most of them read the same DownloadState. The page list mapper receives the whole
 * details object, and the action fields read the optional action.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.mapper.DownloadToProgressUi
import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetailsUi

internal class DownloadDetailsToUi : Function1<DownloadDetails, DownloadDetailsUi> {
    private val progressMapper = DownloadToProgressUi()
    private val sizeMapper = DownloadDetailsToSizeUi()
    private val timeMapper = DownloadStateToTimeUi()
    /**
     * Returns null for a state that is Busy but reports not busy, so a speed can be null even when
     * a rate exists.
     */
    private val rateMapper = RateToUiMapper()
    private val unitMapper = RateUnitToUi()
    private val stateMapper = DownloadBaseToStateUi()
    private val actionButtonMapper = DownloadDetailsActionToUi()
    private val pageListMapper = DownloadDetailsToPageList()
    private val deleteButtonMapper = DownloadToDeleteButton()
    /**
     * Missing rates, unit or action give null fields, and the action button is disabled. Both
     * rates are formatted against the same state.
     */
    override fun invoke(downloadDetails: DownloadDetails): DownloadDetailsUi = with(downloadDetails) {
        // The unit comes straight from the rate record and ignores the state. A unit label can
        // therefore appear while both speed strings are null.
        DownloadDetailsUi(
            progress = progressMapper.invoke(state),
            size = sizeMapper.invoke(state),
            eta = timeMapper.invoke(state),
            uploadSpeed = transferRate?.upload?.let { rateMapper(it, state) },
            downloadSpeed = transferRate?.download?.let { rateMapper(it, state) },
            speedUnit = transferRate?.unit?.let { unitMapper(it) },
            state = stateMapper(state),
            pages = pageListMapper(this),
            actionButtonText = action?.let { actionButtonMapper(it) },
            isActionButtonLoading = isActionLoading,
            isActionButtonEnabled = action?.isEnabled ?: false,
            deleteButtonText = deleteButtonMapper(state),
        )
    }
}
