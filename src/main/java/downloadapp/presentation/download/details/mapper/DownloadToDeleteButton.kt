/*
 * Picks the string resource for the details screen's second button. Finished downloads get delete,
 * and every other state gets cancel.
 */
package downloadapp.presentation.download.details.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadState.Direct
import downloadapp.presentation.download.common.model.DownloadState.Torrent
import fr.evlevel.download.R

internal class DownloadToDeleteButton : Function1<DownloadState, Int> {
    @StringRes
    override fun invoke(state: DownloadState): Int =
        if (
            state is Direct.Done ||
            state is Torrent.Done.Complete ||
            state is Torrent.Done.Uploading
        ) {
            // The finished-state test matches DownloadDetailsToSizeUi, so the delete label always
            // appears together with a size.
            R.string.download_details_delete_button
        } else R.string.download_details_cancel_button
}
