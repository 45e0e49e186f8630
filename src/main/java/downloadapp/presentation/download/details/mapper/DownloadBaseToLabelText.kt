/*
 * Picks the string resource for a state's label, or null when the state shows no text. Errors get
 * no fixed string: the error mapper chooses one from the error's reason.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R

class DownloadBaseToLabelText : (DownloadState) -> Int? {

    private val errorMapper = ErrorMapper()

    /**
     * An ongoing downloading state falls through to else and gets null text here, although the
     * color mapper gives it its own color.
     */
    override fun invoke(state: DownloadState): Int? {
        return when {
            state is DownloadState.Direct.Done ->
                R.string.download_details_state_done
            state is DownloadState.Torrent.Done.Complete ->
                R.string.download_details_state_complete
            state is DownloadState.Torrent.Done.Paused ||
                state is DownloadState.Ongoing.Paused ->
                R.string.download_details_state_paused
            state is DownloadState.Torrent.Done.Uploading ->
                R.string.download_details_state_uploading
            // The is check smart-casts the state, which is what makes reason readable here.
            state is DownloadState.Error ->
                errorMapper(state.reason)
            state is DownloadState.Ongoing.Checking ->
                R.string.download_details_state_checking
            state is DownloadState.Queued ->
                R.string.download_details_state_queued
            else ->
                null
        }
    }
}
