package downloadapp.presentation.file.list.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Display modes item.
 *
 * @constructor create instance.
 *
 * @property sort [Sort] Scalar values with one sort type response.
 * @property displayModeIcon Icon drawable response to change with the display mode of the list.
 */
class FileDisplaySettingsItem(
    val sort: Sort,
    @DrawableRes val displayModeIcon: Int,
) : FileListItem(FileListItem.ViewType.SORT_HEADER) {

    data class Sort(
        @StringRes val sortName: Int,
        @DrawableRes val icon: Int,
    )

    /**
     * Any two settings items count as the same entry. A new sort or icon is then seen only as a
     * content change, through equals.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        // Always treated as the same item
        return true
    }

    /**
     * Only sort and icon are compared. The view type is always SORT_HEADER, so it is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileDisplaySettingsItem) return false

        if (sort != other.sort) return false
        if (displayModeIcon != other.displayModeIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sort.hashCode()
        result = 31 * result + displayModeIcon
        return result
    }

    override fun toString(): String {
        return "FileDisplaySettingsItem(sort=$sort, displayModeIcon=$displayModeIcon)"
    }
}
