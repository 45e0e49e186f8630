/*
 * A picker row of type SECTION holding its title; equality, hash and text form depend only on the
 * title.
 */
package fr.evlevel.lib.ui.components.picker.model

class PickerSectionItem(val title: CharSequence) : PickerListItem(Type.SECTION) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerSectionItem) return false

        if (title != other.title) return false

        return true
    }

    /**
     * Equal titles give equal hashes, as equals needs.
     */
    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "PickerSectionItem(title=$title)"
    }
}
