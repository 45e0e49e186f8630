/*
 * Turns an optional PlayerWarning into a DismissibleWarning, giving null when the warning is null
 * or already dismissed.
 */
package downloadapp.presentation.open.video.player.mapper

import downloadapp.presentation.open.common.media.model.PlayerWarning

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.warning.model.DismissibleWarning

class PlayerConfigurationToVideoWarningUiMapper : (PlayerWarning?) -> DismissibleWarning? {
    private val actionMapper = ExternalOpeningToUiMapper()

    /**
     * takeUnless drops dismissed warnings. run then uses the warning as receiver, so
     * externalOpening and reason below are its own properties.
     */
    override fun invoke(warning: PlayerWarning?) = warning?.takeUnless { it.dismissed }
        ?.run {
            val actionText = actionMapper(externalOpening)
            // There is no else branch, so each Reason value must have a case here.
            when (reason) {
                PlayerWarning.Reason.Audio -> DismissibleWarning(
                    R.string.video_player_error_codec_title_audio,
                    R.string.video_player_error_codec_desc_audio,
                    actionText,
                    true
                )
                // Unlike the Audio case, this warning has no description and passes false as its
                // last argument.
                PlayerWarning.Reason.AddressInformation -> DismissibleWarning(
                    R.string.video_player_error,
                    null,
                    actionText,
                    false
                )
            }
        }
}
