/*
 * Binds the bad-configuration layout to the view model. Each BadConfig the view model emits
 * rewrites the message text, and a tap on the button calls viewModel.onClick. Observation is tied
 * to the given owner, so updates follow its lifecycle, and the holder keeps no state of its own
 * beyond the binding.
 */
package downloadapp.presentation.download.badconfig.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.badconfig.model.BadConfig
import downloadapp.presentation.download.badconfig.viewmodel.DownloadBadConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.presentation.databinding.DownloadBadConfigFragmentBinding

class DownloadBadConfigViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DownloadBadConfigViewModel
) : LayoutContainer {

    private val binding by viewBinding<DownloadBadConfigFragmentBinding>()

    init {
        viewModel.badConfig.observe(owner, ::onBadConfig)
        binding.downloadBadConfigButton.setOnClickListener { viewModel.onClick() }
    }

    private fun onBadConfig(badConfig: BadConfig) {
        // The storage name is the only format argument to the message string, which is resolved
        // against the container's context.
        binding.downloadBadConfigMessage.text =
            ParametricStringUi(
                ParametricStringUi.StringResource(R.string.download_list_config_error_message),
                listOf(badConfig.storageName),
                false
            ).toString(requireContext())
    }
}
