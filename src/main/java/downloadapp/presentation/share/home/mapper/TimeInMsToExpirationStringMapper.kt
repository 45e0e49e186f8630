/*
 * Builds a row's expiration display by giving three mappers the same validity and milliseconds
 * left. They return the tint attribute, the description text and the optional icon, which are then
 * bundled together.
 */
package downloadapp.presentation.share.home.mapper

import downloadapp.presentation.share.common.model.ShareLink
import downloadapp.presentation.share.home.model.ShareLinkItem

class TimeInMsToExpirationStringMapper : (ShareLink.Validity, Long) -> ShareLinkItem.Expiration {

    private val tintMapper = TimeLeftToTintMapper()
    private val descMapper = TimeLeftToDescriptionMapper()
    /**
     * None of these hold state, so one instance of each serves every call.
     */
    private val iconMapper = TimeLeftToIconMapper()

    override fun invoke(validity: ShareLink.Validity, expirationMsFromNow: Long): ShareLinkItem.Expiration {
        val tint = tintMapper.invoke(validity, expirationMsFromNow)
        val msg = descMapper.invoke(validity, expirationMsFromNow)
        val icon = iconMapper.invoke(validity, expirationMsFromNow)

        return ShareLinkItem.Expiration(tint, msg, icon)
    }
}
