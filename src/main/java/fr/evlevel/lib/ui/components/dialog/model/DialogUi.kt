package fr.evlevel.lib.ui.components.dialog.model

import androidx.annotation.StringRes

import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * Common model for dialogs.
 *
 * @property title Dialog title. Null for no title.
 * @property message Dialog message. Null for no message.
 * @property positiveButton Positive button label. Null for no button.
 * @property negativeButton Negative button label. Null for no button.
 */
data class DialogUi(
    val title: ParametricStringUi?,
    val message: ParametricStringUi?,
    @StringRes val positiveButton: Int?,
    @StringRes val negativeButton: Int?
)
