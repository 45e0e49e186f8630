/*
 * When the shared action picker publishes a custom icon, this fills the sheet's icon view with
 * that icon's background and tint and with a preview of the first file. The observer is registered
 * in init with the given owner, so updates follow that owner's lifecycle and no other call is
 * needed after construction.
 */
package downloadapp.presentation.file.picker.action.ui

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import common.presentation.common.ui.bottomsheet.viewmodel.ActionPickerViewModel
import common.presentation.common.ui.image.ShapeableTargetImageView
import downloadapp.presentation.file.picker.action.viewmodel.FileActionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext

internal class FileActionCustomViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: FileActionPickerViewModel,
    actionPickerViewModel: ActionPickerViewModel,
) : LayoutContainer {

    init {
        // The method reference registered here keeps this holder reachable through the observer,
        // so the caller does not have to store it.
        actionPickerViewModel.actions.observe(owner, ::onActions)
    }

    private fun onActions(actions: ActionPickerUi) {
        // If the layout has no view with this id, the lookup returns null and the update is
        // skipped.
        val icon = containerView.findViewById<ShapeableTargetImageView>(R.id.action_picker_icon)
        if (icon != null && actions.icon is ActionPickerUi.Icon.Custom) {
            // post defers the work to a later pass of the view's message queue instead of running
            // it inside the observer callback.
            icon.post {
                // The is-check above makes this cast succeed, as long as icon returns the same
                // value on both reads.
                val customIconData = actions.icon as ActionPickerUi.Icon.Custom
                icon.placeholder = customIconData.background?.let {
                    AppCompatResources.getDrawable(requireContext(), it)
                }
                customIconData.backgroundTint?.let { icon.setBackgroundColor(it.defaultColor) }
                // Loads the preview of the first selected file into the icon
                val file = viewModel.fileActions.files.first()
                // The same id string is given as the key to both calls, so the loading state and
                // the image request refer to the same file.
                icon.setLoading(file.id.toString())
                viewModel.onImageRequested(file, icon, file.id.toString())
            }
        }
    }
}
