/*
 * Display values for the default-disk onboarding screen: title and image resources, size text, an
 * optional name, whether skip is shown, and a validate label that defaults to one fixed string
 * resource.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DiskSetDefaultUi(
    @StringRes val titleRes: Int,
    @DrawableRes val image: Int,
    val size: ParametricStringUi,
    val name: String?,
    val showSkip: Boolean,
    val validateRes: Int = R.string.onboarding_disk_default_validate_button
)
