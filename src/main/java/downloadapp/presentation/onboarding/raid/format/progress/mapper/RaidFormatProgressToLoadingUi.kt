/*
 * Turns the status of the format request into the display state of the progress screen. The title,
 * the animation and done flags, and the validate label all come from the status state alone. The
 * mapper holds no state, so one instance can serve every emission.
 */
package downloadapp.presentation.onboarding.raid.format.progress.mapper

import common.presentation.common.model.RequestStatus

import downloadapp.presentation.onboarding.common.model.FormatProgressLoadingUi

import fr.evlevel.download.R

class RaidFormatProgressToLoadingUi() :
    (RequestStatus) -> FormatProgressLoadingUi {
    /**
     * Only DONE counts as finished. Every other state, errors included, keeps the loading title
     * and animation and hides validate (validate null).
     */
    override fun invoke(requestStatus: RequestStatus): FormatProgressLoadingUi =
        FormatProgressLoadingUi(
            title = when (requestStatus.state) {
                // For DONE, the done title is shown, the animation is off, done is shown and
                // validate is set. For any other state, the loading title is shown, the animation
                // is on and done is hidden.
                RequestStatus.State.DONE -> R.string.onboarding_raid_format_progress_title_done
                else -> R.string.onboarding_raid_format_progress_title_loading
            },
            showProgressAnimation = requestStatus.state != RequestStatus.State.DONE,
            showDone = requestStatus.state == RequestStatus.State.DONE,
            validate = when (requestStatus.state) {
                // validate is a string resource id, so null is the only way to signal that there
                // is no button.
                RequestStatus.State.DONE -> R.string.onboarding_raid_format_progress_validate_button
                else -> null
            },
        )
}
