/*
 * Display state for the warning screen: three parametric strings and a flag for whether the button
 * is enabled.
 */
package downloadapp.presentation.onboarding.raid.format.warning.model

import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class RaidFormatWarningUi(
    val title: ParametricStringUi,
    val description: ParametricStringUi,
    val button: ParametricStringUi,
    val isButtonEnabled: Boolean
)
