/*
 * Binds a folder row by writing the item's label into the row's text view. On a view's first bind,
 * the binding is obtained by invoking the binding class's static bind(View) method reflectively.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.view.View

import downloadapp.presentation.onboarding.folders.model.UserFolderListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.FoldersListItemBinding

class FolderViewHolder(view: View) : ItemViewHolder<UserFolderListItem>(view) {

    override fun bind(item: UserFolderListItem, listener: ((View, UserFolderListItem) -> Unit)?) {
        // Throws IllegalArgumentException with this message when the holder has no container view.
        val view = requireNotNull(containerView) {
            "Trying to get ${FoldersListItemBinding::class.java} bindings for a null view"
        }
        // The binding is cached in the view's tag so it is only created once
        val binding = view.getTag(R.id.view_binding) as? FoldersListItemBinding
            ?: (FoldersListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as FoldersListItemBinding)
                .also { view.setTag(R.id.view_binding, it) }
        // setText with an Int treats it as a string resource id, so the label follows the app's
        // current locale.
        binding.folderName.setText(item.name)
    }
}
