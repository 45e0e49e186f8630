/*
 * Produces the size label for the details screen only once a download has finished. Every other
 * state yields null, and the shared size mapper is never called for it.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.mapper.DownloadStateToDataSizeUi
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadState.Direct
import downloadapp.presentation.download.common.model.DownloadState.Torrent
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class DownloadDetailsToSizeUi : Function1<DownloadState, ParametricStringUi?> {
    private val sizeMapper = DownloadStateToDataSizeUi()
    override fun invoke(state: DownloadState): ParametricStringUi? =
        state
            .takeIf {
                // These three finished states match the test in DownloadToDeleteButton, so a size
                // shows exactly when the delete label does. Example: Torrent.Done.Uploading gets a
                // size, while an ongoing download gets null.
                it is Direct.Done ||
                    it is Torrent.Done.Complete ||
                    it is Torrent.Done.Uploading
            }
            ?.let { sizeMapper.invoke(state) }
}
