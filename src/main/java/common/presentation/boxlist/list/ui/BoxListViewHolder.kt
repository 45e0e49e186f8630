package common.presentation.boxlist.list.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.boxlist.list.mapper.KnownBoxesToUi
import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.boxlist.list.viewmodel.BoxListViewModel
import common.presentation.common.mapper.CommonExceptionItemToString
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.presentation.databinding.BoxListFragmentBinding

/**
 * The list of boxes and its "add a box" button. Observed with the fragment view's lifecycle
 * owner, so updates stop once the view is destroyed.
 */
internal class BoxListViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: BoxListViewModel,
) : LayoutContainer {

    private val binding by viewBinding<BoxListFragmentBinding>()

    private val adapter = BoxListAdapter { view, item ->
        if (item is BoxItem) {
            // The settings icon opens the box settings (it only listens when the box has them);
            // the rest of the row selects the box.
            when (view.id) {
                R.id.boxListItemSettingsIcon -> viewModel.displayBoxSettings(item.box.id)
                else -> viewModel.selectBox(item.box.id)
            }
        }
    }

    init {
        binding.boxList.adapter = adapter
        binding.boxListAddButton.setOnClickListener { viewModel.addNewBox() }

        viewModel.boxes.observe(viewLifecycleOwner, ::onBoxes)
        viewModel.onError.observe(viewLifecycleOwner, ::onError)
    }

    private fun onBoxes(boxes: List<KnownBox>) {
        adapter.submitList(KnownBoxesToUi(requireContext()).invoke(boxes))
    }

    /**
     * An invalid token can't be used again: once the user has read it, the box is forgotten.
     */
    private fun onError(error: ExceptionItem) {
        CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog)
            .setMessage(CommonExceptionItemToString(requireContext()).invoke(error) ?: requireContext().getString(R.string.connection_failed))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (error.type == CommonExceptionType.APP_INVALID_TOKEN) {
                    viewModel.onInvalidTokenConfirmed()
                }
            }
            .setCancelable(false)
            .show()
    }
}
