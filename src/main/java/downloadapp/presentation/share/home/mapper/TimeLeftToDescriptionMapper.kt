/*
 * Chooses the expiration description. An invalid link wins over any time value, zero time left
 * reads as never expiring, and any other value goes to the countdown phrasing.
 */
package downloadapp.presentation.share.home.mapper

import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class TimeLeftToDescriptionMapper : (ShareLink.Validity, Long) -> ParametricStringUi {

    private val timeLeftLabelMapper = TimeLeftToAdaptedMessageMapper()

    override fun invoke(validity: ShareLink.Validity, expirationMsFromNow: Long): ParametricStringUi {
        return if (validity == ShareLink.Validity.INVALID) {
            ParametricStringUi(ParametricStringUi.StringResource(R.string.share_link_invalid), emptyList(), false)
        } else if (expirationMsFromNow == 0L) {
            // ShareLinkUiToItemMapper passes 0 both when there is no expiration date and when the
            // time has already passed.
            ParametricStringUi(ParametricStringUi.StringResource(R.string.share_link_expire_never), emptyList(), false)
        } else {
            timeLeftLabelMapper(expirationMsFromNow)
        }
    }
}
