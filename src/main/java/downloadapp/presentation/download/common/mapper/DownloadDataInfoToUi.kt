/*
 * Formats a done/total byte pair as a single size when the two are equal, otherwise as a
 * two-argument data template; each size goes through DownloadSizeMapper.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.presentation.download.common.model.DownloadDataInfo

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class DownloadDataInfoToUi : Function1<DownloadDataInfo, ParametricStringUi> {

    private val sizeMapper = DownloadSizeMapper()

    override fun invoke(dataInfo: DownloadDataInfo): ParametricStringUi = with(sizeMapper) {
        dataInfo.run {
            // Equal counts include zero and zero, which shows the empty-size text once rather than
            // twice.
            if (doneBytes == totalBytes) invoke(totalBytes)
            else ParametricStringUi(
                ParametricStringUi.StringResource(R.string.download_list_item_data),
                listOf(invoke(doneBytes), invoke(totalBytes)),
                false
            )
        }
    }

}
