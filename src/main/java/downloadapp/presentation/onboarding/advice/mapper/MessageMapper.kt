/*
 * Gives the message text for each disk advice as a ParametricStringUi, turned into text later by
 * DiskAdviceUiMapper. Every branch sets formattedText to false. Multidisk is the only case with a
 * parameter: its shopLink goes into the multidisk string.
 */
package downloadapp.presentation.onboarding.advice.mapper

import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

class MessageMapper : (DiskAdvice.Advice) -> ParametricStringUi {
    override fun invoke(advice: DiskAdvice.Advice): ParametricStringUi = when (advice) {
        // The parameterless branches pass emptyList(), so their strings are used without
        // formatting arguments.
        DiskAdvice.Advice.USB -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_usb_message), parameters = emptyList(), formattedText = false
        )
        is DiskAdvice.Advice.Plug -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_plug_message), parameters = emptyList(), formattedText = false
        )
        DiskAdvice.Advice.Eject -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_eject_message), parameters = emptyList(), formattedText = false
        )
        // Power is matched by its Hub and Y values, each with its own message, while ImageMapper
        // gives every Power the same image.
        DiskAdvice.Advice.Power.Hub -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_power_hub_message), parameters = emptyList(), formattedText = false
        )
        DiskAdvice.Advice.Power.Y -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_power_y_message), parameters = emptyList(), formattedText = false
        )
        is DiskAdvice.Advice.Multidisk -> ParametricStringUi(
            stringRes = StringResource(R.string.onboarding_advice_multidisk_message),
            parameters = listOf(advice.shopLink),
            formattedText = false
        )
    }
}
