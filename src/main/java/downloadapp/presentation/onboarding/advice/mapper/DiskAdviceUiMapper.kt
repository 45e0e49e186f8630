/*
 * Turns one disk advice entry into a page by joining the title, message and image mappers. Title
 * and message are turned into text through the context when the page is mapped. Layout params and
 * the last argument are always zero, zero and Unit.
 */
package downloadapp.presentation.onboarding.advice.mapper

import android.content.Context
import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

class DiskAdviceUiMapper(
    private val context: Context,
) : (DiskAdvice.Advice) -> AdviceUi.Page {
    private val titleMapper = TitleMapper()
    private val messageMapper = MessageMapper()
    private val imageMapper = ImageMapper()

    override fun invoke(advice: DiskAdvice.Advice): AdviceUi.Page = AdviceUi.Page(
        title = context.getString(titleMapper(advice)),
        message = messageMapper(advice).toString(context),
        image = AdviceUi.Page.Image(imageMapper(advice)),
        AdviceUi.Page.LayoutParams(0, 0),
        Unit
    )
}
