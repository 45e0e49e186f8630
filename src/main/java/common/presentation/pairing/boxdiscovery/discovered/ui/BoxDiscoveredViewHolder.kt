/*
 * Binds the box-discovered screen's views to its view model. Clicks on the validate button call
 * validate(). Each BoxDiscovered value emitted by boxType updates the image and the title.
 * Observation is tied to the given lifecycle owner. The view model and owner are used only during
 * construction and are not stored.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import common.presentation.pairing.boxdiscovery.discovered.mapper.DiscoveredBoxToBoxTypeUi
import common.presentation.pairing.boxdiscovery.discovered.model.BoxDiscovered
import common.presentation.pairing.boxdiscovery.discovered.viewmodel.BoxDiscoveredViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PairingBoxDiscoveredFragmentBinding

class BoxDiscoveredViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    viewModel: BoxDiscoveredViewModel
) : LayoutContainer {
    private val binding by viewBinding<PairingBoxDiscoveredFragmentBinding>()

    init {
        binding.boxDiscoveryValidateButton.setOnClickListener {
            viewModel.validate()
        }

        // This is registered after the click listener. Each emitted value replaces both the icon
        // and the title.
        viewModel.boxType.observe(viewLifecycleOwner, ::onBoxType)
    }

    private fun onBoxType(boxType: BoxDiscovered) {
        // The icon depends only on the box, while the title depends on which BoxDiscovered case
        // arrived.
        val boxTypeUi = DiscoveredBoxToBoxTypeUi()(boxType.box)
        // Found with isExpected=false gets the unexpected-type title. Found with isExpected=true
        // gets the plain title. AlreadyPaired gets its own title whatever the box.
        val titleStringId = when (boxType) {
            is BoxDiscovered.Found -> if (boxType.isExpected) {
                R.string.pairing_box_discovered_title
            } else {
                R.string.pairing_box_discovered_title_unexpected_type
            }
            is BoxDiscovered.AlreadyPaired -> R.string.pairing_box_discovered_title_already_paired
        }

        with(binding) {
            boxDiscoveredImage.setImageResource(boxTypeUi.icon)
            boxDiscoveredTitle.setText(titleStringId)
        }
    }
}
