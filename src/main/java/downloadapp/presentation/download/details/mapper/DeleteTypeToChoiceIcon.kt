/*
 * Maps each delete type to the drawable shown beside its picker choice. The when has no else, so a
 * new type value won't compile until it is mapped here.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.model.DownloadDeleteType

import fr.evlevel.download.R

class DeleteTypeToChoiceIcon : (DownloadDeleteType) -> Int {

    override fun invoke(type: DownloadDeleteType): Int {
        return when (type) {
            DownloadDeleteType.DOWNLOAD_ONLY ->
                R.drawable.ic_delete_download
            DownloadDeleteType.DOWNLOAD_AND_FILE ->
                R.drawable.ic_delete_files
        }
    }
}
