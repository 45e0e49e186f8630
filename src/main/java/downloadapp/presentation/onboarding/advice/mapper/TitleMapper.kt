/*
 * Maps each disk advice to the string resource id of its page title. DiskAdviceUiMapper turns that
 * id into text through a context.
 */
package downloadapp.presentation.onboarding.advice.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import fr.evlevel.download.R

class TitleMapper : (DiskAdvice.Advice) -> Int {
    @StringRes
    override fun invoke(advice: DiskAdvice.Advice): Int = when (advice) {
        DiskAdvice.Advice.USB -> R.string.onboarding_advice_usb_title
        DiskAdvice.Advice.Eject -> R.string.onboarding_advice_eject_title
        is DiskAdvice.Advice.Plug -> R.string.onboarding_advice_plug_title
        // Hub and Y each get their own title, matched by value, not by type.
        DiskAdvice.Advice.Power.Hub -> R.string.onboarding_advice_power_hub_title
        DiskAdvice.Advice.Power.Y -> R.string.onboarding_advice_power_y_title
        is DiskAdvice.Advice.Multidisk -> R.string.onboarding_advice_multidisk_title
    }
}
