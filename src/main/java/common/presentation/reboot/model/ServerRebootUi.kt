package common.presentation.reboot.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.download.R

/**
 * Data model for the server reboot screen.
 *
 * @property headerText The [StringRes] id of the header text.
 * @property descriptionText The [StringRes] id of the description text.
 * @property buttonText The [StringRes] id of the button text.
 * @property boxImage The [DrawableRes] id of the media device image.
 * @property indicator Indicator that depicts the server reboot state.
 * @property canShowLaterButton Whether to display something other than `OK` button.
 */
data class ServerRebootUi(
    @StringRes val headerText: Int,
    @StringRes val descriptionText: Int?,
    @StringRes val buttonText: Int,
    @DrawableRes val boxImage: Int,
    val indicator: Indicator?,
    val canShowLaterButton: Boolean = false
) {
    /**
     * Colored [icon] for the modem status.
     *
     * @property icon The [DrawableRes] of the [colorRes].
     */
    data class Indicator(@ColorRes val colorRes: Int, @DrawableRes val icon: Int = R.drawable.ic_refresh)
}
