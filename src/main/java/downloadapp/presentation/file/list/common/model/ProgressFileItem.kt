/*
 * Models one row of a file list that shows a file in progress, with a percentage, an optional
 * label, an optional error string resource, an icon and a cancel-button flag. Two checks work
 * together on it: same() matches items only by id, while equals() compares every property.
 * equals(), hashCode() and toString() are written out by hand over the same ten properties.
 */
package downloadapp.presentation.file.list.common.model

import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * errorMessage and progressLabel are nullable, and null values still take part in equality and
 * hashing.
 */
class ProgressFileItem(
    val name: String,
    val progressPercent: Int,
    val progressLabel: ParametricStringUi?,
    @StringRes val errorMessage: Int?,
    val icon: FileIcon,
    @StringRes val typeDescription: Int,
    val displayCancelButton: Boolean,
    override val id: Int,
    val isEnabled: Boolean,
    override val viewType: FileListItem.ViewType
) : FileListItem(viewType), FileItemWithIcon {

    /**
     * Only the id is compared, so a row whose progress changed still counts as the same entry.
     * Both arguments are cast without a check, so passing any other item type throws
     * ClassCastException.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean =
        (item as ProgressFileItem).id == (other as ProgressFileItem).id

    /**
     * All ten properties are compared, so a change in any one of them, such as progressPercent
     * going from 40 to 41, makes two items with the same id unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressFileItem) return false

        if (name != other.name) return false
        if (progressPercent != other.progressPercent) return false
        if (progressLabel != other.progressLabel) return false
        if (errorMessage != other.errorMessage) return false
        if (icon != other.icon) return false
        if (typeDescription != other.typeDescription) return false
        if (displayCancelButton != other.displayCancelButton) return false
        if (id != other.id) return false
        if (isEnabled != other.isEnabled) return false
        if (viewType != other.viewType) return false

        return true
    }

    /**
     * Uses the same properties as equals, multiplying by 31 at each step. Nulls add 0 and booleans
     * add 1 or 0. For example, with name hash h, the second step gives 31*h + progressPercent.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + progressPercent
        result = 31 * result + (progressLabel?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + typeDescription
        result = 31 * result + (if (displayCancelButton) 1 else 0)
        result = 31 * result + id
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + viewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgressFileItem(name=$name, " +
                "progressPercent=$progressPercent, " +
                "progressLabel=$progressLabel, " +
                "errorMessage=$errorMessage, " +
                "icon=$icon, " +
                "typeDescription=$typeDescription, " +
                "displayCancelButton=$displayCancelButton, " +
                "id=$id, " +
                "isEnabled=$isEnabled, " +
                "viewType=$viewType)"
    }
}
