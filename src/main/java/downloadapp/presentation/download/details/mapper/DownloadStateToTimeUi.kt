/*
 * Gives an ETA label only while the state is the ongoing Downloading state, and null otherwise.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.mapper.DownloadBaseToEta
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadState.Ongoing.Downloading
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class DownloadStateToTimeUi : Function1<DownloadState, ParametricStringUi?> {
    private val etaMapper = DownloadBaseToEta()
    /**
     * takeIf runs on the mapper itself, which serves only as a non-null receiver. The state check
     * alone decides whether the ETA is computed.
     */
    override fun invoke(state: DownloadState): ParametricStringUi? =
        takeIf { state is Downloading }?.let { etaMapper(state) }
}
