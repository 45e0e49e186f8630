/*
 * Holds the title, message and button labels for a confirmation dialog, with button labels as
 * string resource ids.
 */
package downloadapp.presentation.file.list.dialog.confirm.model

import androidx.annotation.StringRes
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * cancelButton defaults to the common cancel string, so mappers only pass okButton.
 */
data class ConfirmDialogBuilderTexts(
    val title: ParametricStringUi,
    val message: ParametricStringUi,
    @StringRes val okButton: Int,
    @StringRes val cancelButton: Int = R.string.cancel,
)
