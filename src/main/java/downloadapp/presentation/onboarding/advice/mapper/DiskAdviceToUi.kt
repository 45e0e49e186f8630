/*
 * Builds the disk setup advice screen from a DiskAdvice. It sets a fixed toolbar title and the
 * next and done button labels, makes one page for each advice entry in list order, and copies the
 * current index unchanged.
 */
package downloadapp.presentation.onboarding.advice.mapper

import android.content.Context
import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

class DiskAdviceToUi(
    private val context: Context,
) : (DiskAdvice) -> AdviceUi {
    /**
     * A new page mapper is made on each call, and it reads strings through this context.
     */
    override fun invoke(advice: DiskAdvice): AdviceUi = AdviceUi(
        toolbarTitle = context.getString(R.string.onboarding_disk_setup_title),
        pages = advice.adviceList.map(DiskAdviceUiMapper(context)),
        button = AdviceUi.Button(
            nextButton = R.string.onboarding_advice_button_next,
            endButton = R.string.onboarding_advice_button_done,
        ),
        currentIndex = advice.currentIndex,
    )
}
