/*
 * Turns a whole PopPlayerAdvice into the AdviceUi screen model: a fixed toolbar title and button
 * setup, plus one page per advice, each built by PopPlayerAdviceUiMapper.
 */
package downloadapp.presentation.more.tutorial.mapper

import android.content.Context
import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

class PopPlayerAdviceToUi(private val context: Context) : (PopPlayerAdvice) -> AdviceUi {
    override fun invoke(popPlayerAdvice: PopPlayerAdvice): AdviceUi {
        val mapper = PopPlayerAdviceUiMapper(context)
        return AdviceUi(
            toolbarTitle = context.getString(R.string.pop_tutorial_title),
            pages = popPlayerAdvice.adviceList.map { advice ->
                mapper(advice)
            },
            button = AdviceUi.Button(
                nextButton = R.string.next,
                endButton = R.string.onboarding_advice_button_done,
                nextStyleAttr = R.attr.materialButtonStyle,
                endStyleAttr = R.attr.materialButtonStyle
            ),
            currentIndex = popPlayerAdvice.currentIndex
        )
    }
}
