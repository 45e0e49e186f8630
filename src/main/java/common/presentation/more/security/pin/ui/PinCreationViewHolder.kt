/*
 * Binds the PIN creation layout to its view model. It hands the keyboard and dots views to
 * PinCodeViewHolder for digit entry. It also switches the title text whenever the view model's
 * creation stage moves between first entry and confirmation. Both observations are tied to the
 * given lifecycle owner.
 */
package common.presentation.more.security.pin.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import common.presentation.common.pincode.ui.PinCodeViewHolder
import common.presentation.more.security.pin.model.PinCreation
import common.presentation.more.security.pin.viewmodel.PinCreationViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PinCreationFragmentBinding

class PinCreationViewHolder(
  override val containerView: View,
  owner: LifecycleOwner,
  viewModel: PinCreationViewModel
) : LayoutContainer {
  private val binding: PinCreationFragmentBinding by viewBinding()

  init {
    PinCodeViewHolder(
      binding.pinKeyboard,
      binding.pinDots,
      owner,
      viewModel
    )
    // The title is set from the current stage when observing starts, then again on every later
    // stage change.
    viewModel.pinCreation.observe(owner, this::onPinCreation)
  }

  private fun onPinCreation(pinCreation: PinCreation) {
    binding.pinTitle.setText(
      when (pinCreation) {
        is PinCreation.ConfirmationEntry -> R.string.security_pin_creation_confirmation_entry_title
        PinCreation.FirstEntry -> R.string.security_pin_creation_first_entry_title
      }
    )
  }
}
