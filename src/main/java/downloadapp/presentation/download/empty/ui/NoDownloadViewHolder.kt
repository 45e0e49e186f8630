/*
 * Connects the empty-downloads layout to its view model. The binding is read from the root view's
 * tag, or created and stored there, so building this holder again on the same view reuses one
 * binding.
 */
package downloadapp.presentation.download.empty.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.empty.viewmodel.NoDownloadViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.NoDownloadFragmentBinding

class NoDownloadViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    viewModel: NoDownloadViewModel,
) : LayoutContainer {
    /** Reuses the binding cached in the view's tag, binding and caching it on first use */
    private val binding = (containerView.getTag(R.id.view_binding) as? NoDownloadFragmentBinding)
        ?: NoDownloadFragmentBinding.bind(containerView).also { containerView.setTag(R.id.view_binding, it) }


    init {
        // The click is only passed to the view model; this class does no navigation itself.
        binding.noDownloadAddButton.setOnClickListener { viewModel.onAddDownloadClicked() }
    }
}
