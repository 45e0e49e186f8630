/*
 * A picker row of type MESSAGE holding one message; equals, hashCode and toString all rest on that
 * message alone.
 */
package fr.evlevel.lib.ui.components.picker.model

class PickerMessageItem(val message: CharSequence) : PickerListItem(Type.MESSAGE) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerMessageItem) return false

        if (message != other.message) return false

        return true
    }

    /**
     * Matches equals: equal messages give equal hashes.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "PickerMessageItem(message=$message)"
    }
}
