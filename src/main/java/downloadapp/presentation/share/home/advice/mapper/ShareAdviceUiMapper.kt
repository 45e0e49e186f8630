/*
 * Turns one advice step into a page by combining the title, message and image mappers, and
 * resolves the text through the Context.
 */
package downloadapp.presentation.share.home.advice.mapper

import android.content.Context

import downloadapp.presentation.share.home.advice.model.ShareAdvices.Advice

import fr.evlevel.lib.ui.components.advice.model.AdviceUi

internal class ShareAdviceUiMapper(
    private val context: Context,
) : (Advice) -> AdviceUi.Page {

    private val titleMapper = TitleMapper()
    private val messageMapper = MessageMapper()
    private val imageMapper = ImageMapper()

    override fun invoke(advice: Advice): AdviceUi.Page {
        // The title is an Int resource read with getString, while the message goes through
        // ParametricStringUi.toString; layout params are always zeros.
        return AdviceUi.Page(
            title = titleMapper(advice).run(context::getString),
            message = messageMapper(advice).toString(context),
            image = AdviceUi.Page.Image(drawable = imageMapper(advice)),
            params = AdviceUi.Page.LayoutParams(0, 0),
        )
    }
}
