/*
 * Parcelable display data for a box type: label and icon resource ids, a discovered flag, and the
 * type itself.
 */
package common.presentation.common.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoxTypeUi(
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    val discovered: Boolean,
    val type: BoxType
) : Parcelable
