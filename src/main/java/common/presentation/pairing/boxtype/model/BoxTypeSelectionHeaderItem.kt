/*
 * Header row of the box type list, carrying a fixed string resource; equality and hash depend only
 * on that resource, so any two header instances are equal.
 */
package common.presentation.pairing.boxtype.model

import fr.evlevel.download.R

class BoxTypeSelectionHeaderItem : BoxTypeSelectionListItem(ViewType.HEADER) {
    val text: Int = R.string.pairing_box_type_selection_header

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxTypeSelectionHeaderItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "BoxTypeSelectionHeaderItem(text=$text)"

}
