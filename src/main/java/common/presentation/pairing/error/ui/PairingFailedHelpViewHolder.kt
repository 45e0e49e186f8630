/*
 * Connects the pairing-failure layout to the view model. A retry click is forwarded to the view
 * model. Each PairingError the view model publishes is mapped by PairingErrorToUi into a header,
 * message, button label and image for the views.
 */
package common.presentation.pairing.error.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import common.presentation.pairing.error.mapper.PairingErrorToUi
import common.presentation.pairing.error.viewmodel.PairingFailedHelpViewModel

import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PairingFailedHelpFragmentBinding

internal class PairingFailedHelpViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: PairingFailedHelpViewModel,
) : LayoutContainer {
    private val binding: PairingFailedHelpFragmentBinding by viewBinding()

    init {
        binding.apply {
            pairingFailedRetry.setOnClickListener {
                viewModel.onRetryClicked()
            }
        }
        // Updates follow the lifecycle of owner, and every new error overwrites the content of all
        // four views.
        viewModel.pairingError.observe(owner) { error ->
            binding.apply {
                PairingErrorToUi.invoke(error).apply {
                    pairingFailedTitle.setText(header)
                    pairingFailedDescription.setText(message)
                    pairingFailedRetry.setText(button)
                    pairingFailedImage.setImageResource(image)
                }
            }
        }
    }
}
