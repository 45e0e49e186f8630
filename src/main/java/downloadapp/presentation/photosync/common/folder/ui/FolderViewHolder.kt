/*
 * Binds one folder row in the sync folder list. It casts the generic item to SyncFolderItem, then
 * fills the icon placeholder, name and element count, and hands the icon to onImage. Switch
 * toggles and row clicks are forwarded to the adapter's onAction. The binding is built once per
 * view and stored in the view's tag, so later binds of a recycled row reuse it.
 */
package downloadapp.presentation.photosync.common.folder.ui

import android.view.View

import androidx.core.content.ContextCompat

import downloadapp.presentation.photosync.common.folder.model.SyncFolderItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.PhotoSyncFolderListItemBinding

internal class FolderViewHolder(
    view: View,
    private val onImage: (View, SyncFolderItem) ->  Unit
) : ItemViewHolder<Any>(view) {

    // Binding cached in the container view's tag, created on first access
    private val binding: PhotoSyncFolderListItemBinding
        get() {
            val view = requireNotNull(containerView) {
                "Trying to get ${PhotoSyncFolderListItemBinding::class.java} bindings for a null view"
            }
            // A tag miss calls the generated static bind(View) by reflection, using a null
            // receiver, and stores the result under R.id.view_binding.
            return view.getTag(R.id.view_binding) as? PhotoSyncFolderListItemBinding
                ?: (PhotoSyncFolderListItemBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view) as PhotoSyncFolderListItemBinding)
                    .also { view.setTag(R.id.view_binding, it) }
        }

    override fun bind(item: Any, onAction: ((View, Any) -> Unit)?) {
        // Throws ClassCastException for any other item type; after this line, item is smart-cast
        // to SyncFolderItem.
        item as SyncFolderItem
        with(binding) {
            icon.placeholder =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_folder)
            // The placeholder is set first, so it is already in place when onImage receives the
            // icon view.
            onImage(icon, item)
            name.text = item.title.toString(requireContext())
            info.text = item.elements.toString(requireContext())


            toggleSwitch.apply {
                // On a recycled row, the previous listener is still attached here, so its
                // isPressed check is what keeps this programmatic change from firing onAction.
                isChecked = item.checked
                // Only user presses reach onAction; programmatic isChecked changes leave isPressed
                // false.
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (compoundButton.isPressed) onAction?.invoke(compoundButton, item)
                }
            }

            root.setOnClickListener { onAction?.invoke(it, item) }
        }
    }
}
