/*
 * UI state for the format progress screen: title, animation and done flags, and optional validate
 * label.
 */
package downloadapp.presentation.onboarding.common.model

import androidx.annotation.StringRes

data class FormatProgressLoadingUi(
    @StringRes val title: Int,
    val showProgressAnimation: Boolean,
    val showDone: Boolean,
    @StringRes val validate: Int?
)
