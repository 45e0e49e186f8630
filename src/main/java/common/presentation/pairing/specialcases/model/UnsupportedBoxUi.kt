/*
 * Carries the string resource ids for an unsupported box screen; description may be absent.
 */
package common.presentation.pairing.specialcases.model

import androidx.annotation.StringRes

data class UnsupportedBoxUi(
    @StringRes val title: Int,
    @StringRes val header: Int,
    @StringRes val description: Int? = null
)
