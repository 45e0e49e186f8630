/*
 * Builds the info line of a download row from a DownloadFile, with three outcomes: an ignored-file
 * message, the total size once done, or a downloaded-of-total message while in progress. Every
 * size is formatted by the same SizeToUiMapper instance.
 */
package downloadapp.presentation.download.file.mapper

import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.download.file.model.DownloadFile
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class DownloadFileToInfoUi : (DownloadFile) -> ParametricStringUi {
    val fileSizeMapper = SizeToUiMapper(true, 2)

    /**
     * Ignored is checked before done, so a file that is both ignored and done shows the ignored
     * message.
     */
    override fun invoke(file: DownloadFile): ParametricStringUi = when {
        file.isIgnored -> {
            ParametricStringUi(
                ParametricStringUi.StringResource(R.string.download_file_ignored),
                emptyList(),
                true
            )
        }

        // A finished file shows only its formatted total size, with no surrounding message.
        file.isDone -> {
            fileSizeMapper(file.totalSize)
        }

        else -> {
            // Both sizes are formatted separately and passed as the message parameters, downloaded
            // size first and total second.
            val downloadSize = fileSizeMapper(file.downloadedSize)
            val totalSize = fileSizeMapper(file.totalSize)
            ParametricStringUi(
                ParametricStringUi.StringResource(R.string.download_file_size),
                listOf(downloadSize, totalSize),
                false
            )
        }
    }
}
