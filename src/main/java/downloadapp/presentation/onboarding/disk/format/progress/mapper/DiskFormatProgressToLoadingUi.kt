/*
 * Maps a format request's status to the progress screen UI. Only the DONE state switches to the
 * done title, stops the animation, shows the done message and adds a validate button.
 */
package downloadapp.presentation.onboarding.disk.format.progress.mapper

import common.presentation.common.model.RequestStatus

import downloadapp.presentation.onboarding.common.model.FormatProgressLoadingUi

import fr.evlevel.download.R

class DiskFormatProgressToLoadingUi : (RequestStatus) -> FormatProgressLoadingUi {
    override fun invoke(requestStatus: RequestStatus): FormatProgressLoadingUi {
        val titleRes = when (requestStatus.state) {
            RequestStatus.State.DONE -> R.string.onboarding_disk_format_progress_done_title
            else -> R.string.onboarding_disk_format_progress_title
        }
        // Every state other than DONE, failures included, keeps the progress animation running and
        // leaves the button null.
        val isLoading = requestStatus.state != RequestStatus.State.DONE
        val isWaitingMessageVisible = requestStatus.state == RequestStatus.State.DONE
        val buttonRes = when (requestStatus.state) {
            RequestStatus.State.DONE -> R.string.onboarding_disk_format_progress_validate_button
            else -> null
        }
        return FormatProgressLoadingUi(
            title = titleRes,
            showProgressAnimation = isLoading,
            showDone = isWaitingMessageVisible,
            validate = buttonRes
        )
    }
}
