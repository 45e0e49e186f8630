/*
 * Builds one tutorial page from an advice step by resolving the title, message and image resource
 * ids from the three per-field mappers through the held context.
 */
package downloadapp.presentation.more.tutorial.mapper

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

class PopPlayerAdviceUiMapper(private val context: Context) : (PopPlayerAdvice.Advice) -> AdviceUi.Page {

    private val titleMapper = TitleMapper()
    private val messageMapper = MessageMapper()
    private val imageMapper = ImageMapper()

    override fun invoke(advice: PopPlayerAdvice.Advice): AdviceUi.Page {
        return AdviceUi.Page(
            title = context.getString(
                titleMapper(advice)
            ),
            message = context.getText(messageMapper(advice)),
            image = AdviceUi.Page.Image(
                drawable = imageMapper(advice)
            ),
            params = AdviceUi.Page.LayoutParams(
                width = WRAP_CONTENT
            )
        )
    }
}
