/*
 * A Parcelable display row for a box, with its icon resource and a local flag.
 */
package common.presentation.common.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BoxUi(
    val id: String,
    val name: String,
    @DrawableRes val iconRes: Int,
    val isLocal: Boolean
) : Parcelable
