/*
 * Maps each advice step to the string resource id of its page title; the caller resolves the id,
 * and each enum value needs a branch.
 */
package downloadapp.presentation.share.home.advice.mapper

import downloadapp.presentation.share.home.advice.model.ShareAdvices.Advice
import fr.evlevel.download.R

internal class TitleMapper : (Advice) -> Int {
    override fun invoke(advice: Advice) =
        when (advice) {
            Advice.CREATE -> R.string.share_link_advice_page_title_create
            Advice.SET -> R.string.share_link_advice_page_title_set
            Advice.SHARE -> R.string.share_link_advice_page_title_share
        }
}
