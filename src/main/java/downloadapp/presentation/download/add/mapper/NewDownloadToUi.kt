/*
 * Builds the add-download screen state from a NewDownload as a stateless singleton and hands the
 * input section to a new TypeToInputUi.
 */
package downloadapp.presentation.download.add.mapper

import downloadapp.presentation.download.add.model.AddDownloadUi
import downloadapp.presentation.download.add.model.NewDownload

import fr.evlevel.download.R

internal object NewDownloadToUi : (NewDownload) -> AddDownloadUi {

    override operator fun invoke(download: NewDownload): AddDownloadUi {
        // partitionName is kept only with two or more partitions, so a single partition gives
        // null. The warning resource id appears only when the destination is invalid. A null type
        // gives an empty file input with both toggles false.
        return AddDownloadUi(
            destinationName = download.destinationName,
            partitionName = download.partitionName
                .takeIf { download.allPartitions.size > 1 },
            destinationWarningText = R.string.add_download_destination_warning
                .takeUnless { download.isDestinationValid },
            isFileButtonChecked = download.type is NewDownload.Type.File,
            isLinkButtonChecked = download.type is NewDownload.Type.Url,
            inputUi = download.type?.let { TypeToInputUi().invoke(it) }
                ?: AddDownloadUi.InputUi.File(null, null)
        )
    }
}
