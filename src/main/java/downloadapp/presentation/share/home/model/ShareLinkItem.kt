/*
 * Holds one share link as a list row: its id, path, name, optional expiration badge and icon, plus
 * whether it can be selected. Equality and hashing cover every field, so two rows are equal only
 * when all of these values match. The same method compares ids alone, so the list adapter can tell
 * an edited row of one link from a different link. Expiration groups the badge's tint, text and
 * optional icon, with the same field-by-field equality.
 */
package downloadapp.presentation.share.home.model

import downloadapp.presentation.file.list.common.model.FileIcon

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class ShareLinkItem(
    val id: String,
    val fullPath: String,
    val name: String,
    val expirationDate: Expiration?,
    val icon: FileIcon,
    val isSelectable: Boolean
) : CustomListItem(0), ShareLinkListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareLinkItem) return false

        if (id != other.id) return false
        if (fullPath != other.fullPath) return false
        if (name != other.name) return false
        if (expirationDate != other.expirationDate) return false
        if (icon != other.icon) return false
        return isSelectable == other.isSelectable
    }

    /**
     * Both arguments must be ShareLinkItem instances; two items with the same id count as the same
     * row even when their other fields differ.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, newItem: T): Boolean {
        return (item as ShareLinkItem).id == (newItem as ShareLinkItem).id
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + fullPath.hashCode()
        result = 31 * result + name.hashCode()
        // A null expiration adds 0 to the hash, in line with equals treating two null expirations
        // as equal.
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + (if (isSelectable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ShareLinkItem(id=$id, fullPath=$fullPath, name=$name, expirationDate=$expirationDate, icon=$icon, isSelectable=$isSelectable)"
    }

    class Expiration(val tint: Int, val text: ParametricStringUi, val icon: Int?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Expiration) return false

            if (icon != other.icon) return false
            if (text != other.text) return false
            return tint == other.tint
        }

        override fun hashCode(): Int {
            // A null icon hashes as 0, and tint is already an Int, so it is added directly.
            var result = icon?.hashCode() ?: 0
            result = 31 * result + text.hashCode()
            result = 31 * result + tint
            return result
        }

        override fun toString(): String {
            return "Expiration(icon=$icon, text=$text, tint=$tint)"
        }
    }
}
