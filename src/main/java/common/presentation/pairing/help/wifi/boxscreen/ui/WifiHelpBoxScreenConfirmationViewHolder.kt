/*
 * Binds the box-screen confirmation layout to its view model. The two buttons pass the user's
 * answer to the view model, and the observed box type picks which boot image is shown. Observation
 * is tied to the given lifecycle owner, so image updates only arrive while that owner is active.
 */
package common.presentation.pairing.help.wifi.boxscreen.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.BoxType
import common.presentation.pairing.help.wifi.boxscreen.viewmodel.WifiHelpBoxScreenConfirmationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.WifiHelpConfirmBoxScreenFragmentBinding

class WifiHelpBoxScreenConfirmationViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: WifiHelpBoxScreenConfirmationViewModel,
) : LayoutContainer {
    private val binding: WifiHelpConfirmBoxScreenFragmentBinding by viewBinding()

    init {
        // The "visible" answer makes the view model emit Route.SCAN, and the "not visible" answer
        // emits Route.CUSTOMER_ACCOUNT.
        binding.boxScreenConfirmationVisibleButton.setOnClickListener { viewModel.onScreenVisibleButtonClick() }
        binding.boxScreenConfirmationNotVisibleButton.setOnClickListener { viewModel.onScreenNotVisibleButtonClick() }

        // The view model sets the box type in its own init, so LiveData hands this latest value to
        // the observer once the owner becomes active, and the image is set without any extra call.
        viewModel.boxType.observe(owner, ::onBoxType)
    }

    private fun onBoxType(type: BoxType) {
        // Only REVOLUTION, ONE and MINI have a boot image. Any other box type throws
        // IllegalArgumentException, so this screen must only be opened with one of these three.
        val imageRes = when (type) {
            BoxType.REVOLUTION -> R.drawable.img_boot_revolution
            BoxType.ONE -> R.drawable.img_boot_one
            BoxType.MINI -> R.drawable.img_boot_mini
            else -> throw IllegalArgumentException("Unsupported box type : $type")
        }
        // Each new box type replaces the previous image.
        binding.boxScreenConfirmationImage.setImageResource(imageRes)
    }
}
