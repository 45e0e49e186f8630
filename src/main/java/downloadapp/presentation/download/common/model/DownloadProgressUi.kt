/*
 * UI model for a progress indicator's color, value, text and icon.
 */
package downloadapp.presentation.download.common.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadProgressUi(
    @ColorInt val color: Int,
    val progress: Int,
    val text: ParametricStringUi?,
    @DrawableRes val icon: Int?
) {
    /**
     * Although written by hand, the hash still combines all four properties, so it stays
     * consistent with the generated equals.
     */
    override fun hashCode(): Int =
        (((text?.hashCode() ?: 0) * 31 + (icon?.hashCode() ?: 0)) * 31 + color) * 31 + progress

    override fun toString(): String =
        "DownloadProgressUi(text=$text, icon=$icon, color=$color, progress=$progress)"
}
