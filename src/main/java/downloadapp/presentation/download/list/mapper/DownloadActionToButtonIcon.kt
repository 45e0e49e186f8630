/*
 * Picks the row button's drawable from the download's action. Pause, Resume and Retry get
 * state-change icons, and ShowFile gets the find-file icon; the when has no else branch.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.list.model.Download
import fr.evlevel.download.R as downloadR

object DownloadActionToButtonIcon : (Download.Action) -> Int {
    override fun invoke(action: Download.Action) = when (action) {
        is Download.Action.ChangeState.Pause -> downloadR.drawable.ic_download_pause
        is Download.Action.ChangeState.Resume -> downloadR.drawable.ic_download_play
        is Download.Action.ChangeState.Retry -> downloadR.drawable.ic_download_retry
        is Download.Action.ShowFile -> downloadR.drawable.ic_download_findfile
    }
}
