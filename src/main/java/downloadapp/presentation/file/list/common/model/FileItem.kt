package downloadapp.presentation.file.list.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * File & Folders item response to be displayed.
 *
 * @constructor create instance.
 *
 * @property infoIcon Optional icon drawable shown with [info].
 * @property isEnabled Enabled state of the item response.
 * @property isChecked Checked state of the item.
 */
data class FileItem(
    val name: String,
    val info: ParametricStringUi,
    val icon: FileIcon,
    @StringRes val typeDescription: Int,
    override val id: Int,
    val isEnabled: Boolean,
    @DrawableRes val infoIcon: Int? = null,
    val isCheckable: Boolean = false,
    val isChecked: Boolean = false,
    override val viewType: ViewType,
) : FileListItem(viewType), FileItemWithIcon {

    /**
     * Identity is the id alone, so a renamed or re-checked item is updated in place. Both casts
     * throw if the adapter passes an item that is not a FileItem.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        oldItem as FileItem
        newItem as FileItem
        return oldItem.id == newItem.id
    }
}
