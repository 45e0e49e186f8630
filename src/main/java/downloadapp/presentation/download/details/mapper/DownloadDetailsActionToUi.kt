/*
 * Maps a details action to the string resource for its button. The when has no else, so it must
 * cover every action subtype. Pause and Resume each split into download and upload variants with
 * their own labels.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.details.model.DownloadDetails

import fr.evlevel.download.R

class DownloadDetailsActionToUi : (DownloadDetails.Action) -> Int {

    override fun invoke(action: DownloadDetails.Action) = when (action) {
        is DownloadDetails.Action.Pause.Download -> R.string.download_details_pause_button
        is DownloadDetails.Action.Pause.Upload -> R.string.download_details_pause_upload_button
        is DownloadDetails.Action.Resume.Download -> R.string.download_details_resume_button
        is DownloadDetails.Action.Resume.Upload -> R.string.download_details_resume_upload_button
        is DownloadDetails.Action.Retry -> R.string.download_details_retry_button
    }
}
