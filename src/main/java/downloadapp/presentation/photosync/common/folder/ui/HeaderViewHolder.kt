/*
 * Binds the header row at the top of the folder list. It casts the item to SyncFolderHeaderItem
 * and puts its title and message into the header binding. No listeners are set, so onAction never
 * fires for headers. The binding is cached in the view tag in the same way as the folder row.
 */
package downloadapp.presentation.photosync.common.folder.ui

import android.view.View

import downloadapp.presentation.photosync.common.folder.model.SyncFolderHeaderItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.PhotoSyncFolderSelectionHeaderBinding

internal class HeaderViewHolder(view: View) : ItemViewHolder<Any>(view) {

    // Binding cached in the container view's tag, created on first access
    private val binding: PhotoSyncFolderSelectionHeaderBinding
        get() {
            val view = requireNotNull(containerView) {
                "Trying to get ${PhotoSyncFolderSelectionHeaderBinding::class.java} bindings for a null view"
            }
            return view.getTag(R.id.view_binding) as? PhotoSyncFolderSelectionHeaderBinding
                ?: (PhotoSyncFolderSelectionHeaderBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view) as PhotoSyncFolderSelectionHeaderBinding)
                    .also { view.setTag(R.id.view_binding, it) }
        }

    override fun bind(item: Any, onAction: ((View, Any) -> Unit)?) {
        // Any non-header item fails this cast with ClassCastException.
        item as SyncFolderHeaderItem
        with(binding) {
            title.textOrGone(item.title)
            message.setText(item.message)
        }
    }
}
