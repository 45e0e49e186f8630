/*
 * Holds the confirmation screen's drawable, formatted size and optional name.
 */
package downloadapp.presentation.onboarding.disk.common.model

import androidx.annotation.DrawableRes

import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DiskConfirmUi(
    @DrawableRes val image: Int,
    val size: ParametricStringUi,
    val name: String?
)
