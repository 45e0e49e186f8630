/*
 * Shows a preview for a single file in a dialog layout and forwards the user's action to the view
 * model. Each emitted file fills in the icon, description, formatted size and button label.
 * Operation results appear as snackbar messages. Both observers are bound to the given lifecycle
 * owner.
 */
package downloadapp.presentation.open.other.preview.other.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.mapper.FileOperationToUiMessageMapper
import downloadapp.presentation.open.other.preview.mapper.FileToExtensionDescMapper
import downloadapp.presentation.open.other.preview.other.viewmodel.PreviewFileViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PreviewFileFragmentBinding

internal class PreviewFileDialogViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: PreviewFileViewModel
) : LayoutContainer {

    private val binding: PreviewFileFragmentBinding by viewBinding()

    init {
        viewModel.file.observe(owner) { file ->
            val loadPreview = viewModel.canOpenFile
            val icon = FileTypeToUi().invoke(file.type)
            val name = FileToExtensionDescMapper.invoke(file.name)
            val size = SizeToUiMapper(false, 3).invoke(file.size)
            // Mirrors the branch in onAction: "open" when an external opening option exists,
            // otherwise "download".
            val button = if (loadPreview) R.string.open else R.string.download

            binding.previewFileIcon.setImageResource(icon.id)
            binding.previewFileTitle.text = name.toString(requireContext())
            binding.previewFileSubtitle.text = size.toString(requireContext())
            binding.previewFileButton.setText(button)
        }
        viewModel.operationResult.observe(owner) { result ->
            FileOperationToUiMessageMapper(containerView.context).invoke(result)?.let { message ->
                Snackbar.make(containerView, message.text, Snackbar.LENGTH_LONG).show()
            }
        }
        // The click carries no state, so the view model alone decides whether to open or download.
        binding.previewFileButton.setOnClickListener {
            viewModel.onAction()
        }
    }
}
