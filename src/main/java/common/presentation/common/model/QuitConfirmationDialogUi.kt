/*
 * A shared dialog model that asks to confirm quitting, with the description, a null second field,
 * and quit and cancel labels.
 */
package common.presentation.common.model

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.dialog.model.DialogUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi

val QuitConfirmationDialogUi = DialogUi(
    ParametricStringUi(ParametricStringUi.StringResource(R.string.quit_confirmation_desc), emptyList(), false),
    null,
    R.string.quit,
    R.string.cancel
)
