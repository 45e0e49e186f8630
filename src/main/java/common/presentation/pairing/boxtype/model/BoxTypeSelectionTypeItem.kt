/*
 * Row for one box type in the selection list, wrapping its BoxTypeUi.
 */
package common.presentation.pairing.boxtype.model

import common.presentation.common.model.BoxTypeUi
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class BoxTypeSelectionTypeItem(val boxType: BoxTypeUi) : BoxTypeSelectionListItem(ViewType.BOX_TYPE) {

    final override fun <T : ItemListAdapter.Item> same(item: T, item2: T): Boolean {
        // Identity is the box type alone, while equals compares the whole BoxTypeUi, so a row
        // whose other fields differ counts as the same item with changed content; either cast
        // throws ClassCastException if an argument is another row kind.
        return (item as BoxTypeSelectionTypeItem).boxType.type == (item2 as BoxTypeSelectionTypeItem).boxType.type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxTypeSelectionTypeItem) return false

        if (boxType != other.boxType) return false

        return true
    }

    override fun hashCode(): Int = boxType.hashCode()

    override fun toString(): String = "BoxTypeSelectionTypeItem(boxType=$boxType)"

}
