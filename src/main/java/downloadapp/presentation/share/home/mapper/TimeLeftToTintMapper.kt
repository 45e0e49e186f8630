/*
 * Returns a theme attribute rather than a color: error for invalid links, warning when less than a
 * day is left, and otherwise the normal foreground.
 */
package downloadapp.presentation.share.home.mapper

import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import java.util.concurrent.TimeUnit

class TimeLeftToTintMapper : (ShareLink.Validity, Long) -> Int {

    override fun invoke(validity: ShareLink.Validity, expirationMsFromNow: Long): Int {
        return if (validity == ShareLink.Validity.INVALID) {
            R.attr.colorError
        } else if (expirationMsFromNow < TimeUnit.DAYS.toMillis(1) && expirationMsFromNow != 0L) {
            // Zero is excluded, so links with no expiry keep the normal color.
            R.attr.colorWarning
        } else {
            R.attr.colorOnBackground
        }
    }
}
