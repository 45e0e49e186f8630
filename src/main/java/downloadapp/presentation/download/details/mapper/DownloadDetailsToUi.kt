package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.mapper.DownloadToProgressUi
import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetailsUi

internal class DownloadDetailsToUi : Function1<DownloadDetails, DownloadDetailsUi> {
    private val progressMapper = DownloadToProgressUi()
    private val sizeMapper = DownloadDetailsToSizeUi()
    private val timeMapper = DownloadStateToTimeUi()
    private val rateMapper = RateToUiMapper()
    private val unitMapper = RateUnitToUi()
    private val stateMapper = DownloadBaseToStateUi()
    private val actionButtonMapper = DownloadDetailsActionToUi()
    private val pageListMapper = DownloadDetailsToPageList()
    private val deleteButtonMapper = DownloadToDeleteButton()
    /**
     * Missing rates, unit or action give null fields, and actionEnabled falls back to false. Both
     * rates are formatted against the same state.
     */
    override fun invoke(downloadDetails: DownloadDetails): DownloadDetailsUi = with(downloadDetails) {
        DownloadDetailsUi(
            progress = progressMapper.invoke(state),
            size = sizeMapper.invoke(state),
            timeRemaining = timeMapper.invoke(state),
            uploadRate = transferRate?.upload?.let { rateMapper(it.toDouble(), state) },
            downloadRate = transferRate?.download?.let { rateMapper(it.toDouble(), state) },
            rateUnit = transferRate?.unit?.let { unitMapper(it) },
            stateLabel = with(stateMapper) {
                DownloadDetailsUi.LabelUi(
                    backgroundColorMapper(state),
                    textMapper(state)
                )
            },
            fragmentList = pageListMapper(this),
            actionButton = action?.let { actionButtonMapper(it) },
            actionLoading = isActionLoading,
            actionEnabled = action?.isEnabled ?: false,
            deleteText = deleteButtonMapper(state),
        )
    }
}
