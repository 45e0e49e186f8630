/*
 * Builds the fixed content of the USB ejection advice: a single page with the title, a resource
 * message, the ejection image and a done button. Strings are resolved through the given Context
 * each time the mapper is invoked, so they follow that Context's current resources.
 */
package downloadapp.presentation.onboarding.usbadvice.mapper

import android.content.Context

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class UsbAdviceToAdviceUiMapper(
    private val context: Context
) : () -> AdviceUi {

    override fun invoke(): AdviceUi {
        // The same title heads both the advice and its only page.
        val title = context.getString(R.string.onboarding_usb_advice_title)
        val message = ParametricStringUi(
            ParametricStringUi.StringResource(
                R.string.onboarding_usb_advice_message
            ),
            emptyList(),
            false
        ).toString(context)
        val image = AdviceUi.Page.Image(
            drawable = R.drawable.img_advice_ejection
        )
        val button = AdviceUi.Button(
            nextButton = R.string.done
        )
        return AdviceUi(
            title,
            listOf(
                AdviceUi.Page(
                    title,
                    message,
                    image,
                    AdviceUi.Page.LayoutParams(0, 0),
                    Unit
                )
            ),
            button,
            0
        )
    }
}
