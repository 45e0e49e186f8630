/*
 * Maps each delete type to its choice's drawable id; the when is exhaustive, so a new delete type
 * will not compile without an icon.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadDeleteType
import fr.evlevel.download.R as downloadR

class DeleteTypeToChoiceIcon : (DownloadDeleteType) -> Int {
    override fun invoke(type: DownloadDeleteType) = when (type) {
        DownloadDeleteType.DOWNLOAD_ONLY -> downloadR.drawable.ic_delete_download
        DownloadDeleteType.DOWNLOAD_AND_FILE -> downloadR.drawable.ic_delete_files
    }
}
