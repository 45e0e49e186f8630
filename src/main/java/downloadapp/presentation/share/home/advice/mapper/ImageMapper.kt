/*
 * Maps each advice step to the drawable resource id shown as its page image; a new enum value
 * needs its own branch here.
 */
package downloadapp.presentation.share.home.advice.mapper

import downloadapp.presentation.share.home.advice.model.ShareAdvices.Advice
import fr.evlevel.download.R

internal class ImageMapper : (Advice) -> Int {
    override fun invoke(advice: Advice): Int =
        when (advice) {
            Advice.CREATE -> R.drawable.img_share_advice_create
            Advice.SET -> R.drawable.img_share_advice_set
            Advice.SHARE -> R.drawable.img_share_advice_share
        }
}
