/*
 * Holds everything a picker needs to draw one choice and lets it cross a Parcel. writeToParcel and
 * the Parcel constructor must handle fields in the same order, and the CREATOR companions rebuild
 * instances from that stream. The nested LabelStyle is written inline rather than through its own
 * CREATOR. Equality comes from the data class plus LabelStyle's own equals.
 */
package fr.evlevel.lib.ui.components.picker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class PickerChoiceUi(
    val title: CharSequence,
    val description: CharSequence? = null,
    @DrawableRes val icon: Int? = null,
    @get:ColorInt @ColorInt val iconTint: Int? = null,
    override val sectionIndex: Int? = null,
    val label: CharSequence? = null,
    val labelStyle: LabelStyle? = null,
    override val value: Parcelable? = null,
    val isEnabled: Boolean = true
) : Parcelable, PickerChoice {

    /**
     * Value equality on both colours lets the enclosing data class compare label styles by
     * content.
     */
    class LabelStyle(
        @get:ColorInt @ColorInt val textColor: Int,
        @get:ColorInt @ColorInt val backgroundTint: Int
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            textColor = parcel.readInt(),
            backgroundTint = parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(textColor)
            parcel.writeInt(backgroundTint)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LabelStyle) return false
            if (textColor != other.textColor) return false
            if (backgroundTint != other.backgroundTint) return false
            return true
        }

        override fun hashCode(): Int {
            var result = textColor
            // Example: textColor 1 and backgroundTint 2 give 31 * 1 + 2 = 33.
            result = 31 * result + backgroundTint
            return result
        }

        override fun toString(): String {
            return "LabelStyle(textColor=$textColor, backgroundTint=$backgroundTint)"
        }

        companion object CREATOR : Parcelable.Creator<LabelStyle> {
            override fun createFromParcel(parcel: Parcel): LabelStyle {
                return LabelStyle(parcel)
            }

            override fun newArray(size: Int): Array<LabelStyle?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Int is preceded
     * by a flag: 0 means null and no value follows, while any other flag means the next int is the
     * value. For example, icon 5 is stored as 1 and then 5, and a null icon as 0 alone.
     */
    constructor(parcel: Parcel) : this(
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        icon = if (parcel.readInt() == 0) null else parcel.readInt(),
        iconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
        sectionIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
        label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        labelStyle = if (parcel.readInt() == 0) null else LabelStyle(parcel),
        value = parcel.readParcelable(PickerChoiceUi::class.java.classLoader),
        isEnabled = (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, parcel, flags)
        // TextUtils stores a null CharSequence as a marker, which CHAR_SEQUENCE_CREATOR turns back
        // into null.
        TextUtils.writeToParcel(description, parcel, flags)
        if (icon != null) {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        } else {
            parcel.writeInt(0)
        }
        if (iconTint != null) {
            parcel.writeInt(1)
            parcel.writeInt(iconTint)
        } else {
            parcel.writeInt(0)
        }
        if (sectionIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(sectionIndex)
        } else {
            parcel.writeInt(0)
        }
        TextUtils.writeToParcel(label, parcel, flags)
        if (labelStyle != null) {
            parcel.writeInt(1)
            labelStyle.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Writes the class name along with the value, so readParcelable can rebuild it; a null
        // value is written as null.
        parcel.writeParcelable(value, flags)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickerChoiceUi> {
        override fun createFromParcel(parcel: Parcel): PickerChoiceUi {
            return PickerChoiceUi(parcel)
        }

        override fun newArray(size: Int): Array<PickerChoiceUi?> {
            return arrayOfNulls(size)
        }
    }
}
