/*
 * Picks the page image for each disk advice. Most cases use a fixed drawable. Every Power advice,
 * Hub or Y, shares one image, and a Plug image depends on its box type.
 */
package downloadapp.presentation.onboarding.advice.mapper

import androidx.annotation.DrawableRes
import common.presentation.common.mapper.BoxTypeToOnDisplayIcon
import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import fr.evlevel.download.R

class ImageMapper : (DiskAdvice.Advice) -> Int {

    /**
     * This is used only for Plug, whose icon follows advice.boxType instead of a fixed drawable.
     */
    private val boxTypeMapper = BoxTypeToOnDisplayIcon()

    @DrawableRes
    override fun invoke(advice: DiskAdvice.Advice): Int = when (advice) {
        DiskAdvice.Advice.USB -> R.drawable.img_advice_usb
        DiskAdvice.Advice.Eject -> R.drawable.img_advice_ejection
        is DiskAdvice.Advice.Multidisk -> R.drawable.img_advice_raid
        is DiskAdvice.Advice.Plug -> boxTypeMapper(advice.boxType)
        is DiskAdvice.Advice.Power -> R.drawable.img_advice_plug
    }
}
