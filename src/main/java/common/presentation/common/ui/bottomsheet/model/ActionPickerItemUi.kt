/*
 * Describes one action a bottom-sheet picker offers: a Parcelable type key, icon and label
 * resources, and theme attributes for icon, shape and text tints, with defaults.
 */
package common.presentation.common.ui.bottomsheet.model

import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.download.R
import kotlinx.parcelize.Parcelize

abstract class ActionPickerItemUi(
    open val type: Parcelable,
    @DrawableRes open val icon: Int,
    @StringRes open val name: Int,
    @AttrRes val iconTint: Int? = R.attr.colorOnSurfaceStrong,
    @AttrRes val shapeTint: Int = R.attr.colorOnSurfaceDimmed,
    @AttrRes val textTint: Int = R.attr.colorOnSurfaceStrong
) : Parcelable {
    /**
     * Built-in action keyed by BaseType.MORE, keeping the default tints.
     */
    @Parcelize
    class More(
        @DrawableRes override val icon: Int,
        @StringRes override val name: Int
    ) : ActionPickerItemUi(BaseType.MORE, icon, name)

    @Parcelize
    enum class BaseType : Parcelable { MORE }
}
