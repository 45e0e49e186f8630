/*
 * Resource ids the biometric screen shows: a message string and a theme colour attribute.
 */
package common.presentation.start.auth.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

data class BioAuthenticationUi(
    @StringRes val message: Int,
    @AttrRes val messageColor: Int
)
