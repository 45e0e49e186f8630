/*
 * Picks the row's expiration icon: the error icon for invalid links, the expiration icon when time
 * left is nonzero, and no icon (null) when it is zero.
 */
package downloadapp.presentation.share.home.mapper

import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R

class TimeLeftToIconMapper : (ShareLink.Validity, Long) -> Int? {

    override fun invoke(validity: ShareLink.Validity, expirationMsFromNow: Long): Int? {
        return if (validity == ShareLink.Validity.INVALID) {
            R.drawable.ic_link_error
        } else if (expirationMsFromNow != 0L) {
            R.drawable.ic_expiration
        } else {
            null
        }
    }
}
