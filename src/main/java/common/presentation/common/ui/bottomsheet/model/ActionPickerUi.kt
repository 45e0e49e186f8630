/*
 * Describes what a bottom-sheet action picker shows: header icon, name, optional subtitle and
 * subtitle icon, its actions and how many count as main ones. Everything is Parcelable, so each
 * Icon variant is too; targetNames defaults to a list holding only name.
 */
package common.presentation.common.ui.bottomsheet.model

import android.content.res.ColorStateList
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import android.net.Uri as AndroidUri

@Parcelize
data class ActionPickerUi(
    val icon: Icon?,
    val name: String,
    val actions: List<ActionPickerItemUi>,
    val targetNames: List<String> = listOf(name),
    val showAllActions: Boolean = false,
    val maxMainActionCount: Int = 3,
    val subtitle: CharSequence? = null,
    @DrawableRes val subtitleIcon: Int? = null,
    val titleMode: TitleMode,
) : Parcelable {
    /**
     * How the header shows the picker: its name alone, or its icon, name and subtitle.
     */
    enum class TitleMode {
        PLAIN,
        WITH_ICON,
    }

    /**
     * Sealed, so a when over Icon can branch on its Resource, Uri and Custom variants; Custom
     * carries colors but no image source.
     */
    sealed interface Icon : Parcelable {
        @get:ColorInt
        val background: Int?

        val backgroundTint: ColorStateList?

        @get:ColorInt
        val tint: Int?

        @Parcelize
        data class Resource(
            @DrawableRes val resId: Int,
            @ColorInt override val background: Int?,
            override val backgroundTint: ColorStateList?,
            @ColorInt override val tint: Int?
        ) : Icon

        @Parcelize
        data class Uri(
            val uri: AndroidUri,
            @ColorInt override val background: Int?,
            override val backgroundTint: ColorStateList?,
            @ColorInt override val tint: Int?
        ) : Icon

        @Parcelize
        data class Custom(
            @ColorInt override val background: Int?,
            override val backgroundTint: ColorStateList?,
            @ColorInt override val tint: Int?
        ) : Icon
    }
}
