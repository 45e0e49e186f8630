/*
 * Holds an error message shown as a NOTICE row in a picker list. Equality is based on the message
 * text and the style. The inherited same() treats any two picker rows as the same row.
 */
package fr.evlevel.lib.ui.components.picker.model

class PickerNoticeItem(val message: CharSequence) : PickerListItem(Type.NOTICE) {

    enum class Style {
        ERROR,
    }

    /**
     * This is not a constructor parameter, so every notice has the ERROR style.
     */
    val style: Style = Style.ERROR

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerNoticeItem) return false

        if (message != other.message) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickerNoticeItem(message=$message, style=$style)"
    }

}
