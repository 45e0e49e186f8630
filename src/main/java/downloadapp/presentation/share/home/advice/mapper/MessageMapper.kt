/*
 * Maps each advice step to the string resource of its page description. It wraps that resource as
 * a ParametricStringUi so the page mapper can turn it into text later with a Context.
 */
package downloadapp.presentation.share.home.advice.mapper

import downloadapp.presentation.share.home.advice.model.ShareAdvices.Advice
import fr.evlevel.download.R

import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class MessageMapper : (Advice) -> ParametricStringUi {
    override fun invoke(advice: Advice): ParametricStringUi =
        when (advice) {
            Advice.CREATE -> R.string.share_link_advice_page_desc_create
            Advice.SET -> R.string.share_link_advice_page_desc_set
            Advice.SHARE -> R.string.share_link_advice_page_desc_share
        }.run {
            // Inside run, this is the resource id chosen above; the string gets no parameters.
            ParametricStringUi(
                stringRes = ParametricStringUi.StringResource(value = this),
                parameters = emptyList(),
                formattedText = false,
            )
        }
}
