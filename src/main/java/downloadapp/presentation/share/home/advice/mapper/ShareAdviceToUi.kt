/*
 * Builds the whole advice screen model from ShareAdvices: a fixed toolbar title, one page per
 * advice, a next/done button, and the current index passed through unchanged.
 */
package downloadapp.presentation.share.home.advice.mapper

import android.content.Context

import downloadapp.presentation.share.home.advice.model.ShareAdvices
import fr.evlevel.download.R

import fr.evlevel.lib.ui.components.advice.model.AdviceUi

class ShareAdviceToUi(
    private val context: Context,
) : (ShareAdvices) -> AdviceUi {
    override fun invoke(advice: ShareAdvices): AdviceUi {
        val title = context.getString(R.string.share_link_advice_title)

        val adviceToUi = ShareAdviceUiMapper(context)
        // Pages keep adviceList order, so currentIndex points to the same position in both lists.
        val adviceUiPages = advice.adviceList.map { adviceToUi(it) }

        val button = AdviceUi.Button(R.string.next, R.string.done)

        return AdviceUi(
            toolbarTitle = title,
            pages = adviceUiPages,
            button = button,
            currentIndex = advice.currentIndex,
        )
    }
}
