/*
 * Wires the name-entry field and the validate button to RaidFormatNameViewModel. Typing writes
 * into the view model's mutable name and canValidate. Observing name writes the defaulted,
 * truncated text back into the field, and canValidate drives the button's enabled state. All
 * wiring happens in init, and the observers are bound to viewLifecycleOwner.
 */
package downloadapp.presentation.onboarding.raid.format.name.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.raid.format.name.model.Name
import downloadapp.presentation.onboarding.raid.format.name.viewmodel.RaidFormatNameViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard
import fr.evlevel.presentation.databinding.OnboardingRaidFormatNameFragmentBinding
import kotlin.math.min

class RaidFormatNameViewHolder(
  override val containerView: View,
  viewLifecycleOwner: LifecycleOwner,
  viewModel: RaidFormatNameViewModel
) : LayoutContainer {

  private val binding by viewBinding<OnboardingRaidFormatNameFragmentBinding>()

  init {
    with(binding.raidFormatNameField) {
      editText?.run {
        addAfterTextChanged {
          val newValue = it.toString()
          // The typed text is copied in only when a Name already exists, so keystrokes made before
          // the first Name is set leave it null.
          viewModel._name.value?.let { name ->
            viewModel._name.value = name.copy(custom = newValue)
          }
          // The button is enabled only for non-empty custom text: "" gives false and "a" gives
          // true. A null name gives null.
          viewModel._canValidate.value = viewModel._name.value?.custom?.length?.let { it > 0 }
        }
        // Focus and keyboard are posted 100 ms later through the view's queue rather than run
        // directly in init.
        postDelayed({
          requestFocus()
          showKeyboard()
        }, 100)
      }
    }
    with(binding.raidFormatNameValidateButton) {
      setOnClickListener {
        viewModel.onClickValidate()
      }
      viewModel.canValidate.observe(viewLifecycleOwner) {
        isEnabled = it
      }
    }

    with(viewModel.name) {
      observe(viewLifecycleOwner, ::onName)
    }
    with(viewModel.canValidate) {
      observe(viewLifecycleOwner) {
        binding.raidFormatNameValidateButton.isEnabled = it
      }
    }

    containerView.setSoftInputAdjustResizeCompat()
  }

  private fun onName(name: Name) {
    binding.raidFormatNameField.editText?.run {
      val newValue = name.custom
        ?: requireContext().getString(R.string.onboarding_raid_format_default_name)
      // When custom is null, the default string is used, and the text is cut to maxLength. For
      // example, "MyRaidVolume" (12 chars) with maxLength 8 becomes "MyRaidVo".
      val shortenText = newValue.substring(
        0,
        min(newValue.length, name.maxLength)
      )
      // Skipping setText when the text is unchanged stops afterTextChanged from firing again and
      // sending the same value back round. After a replace, the cursor is moved to the end.
      if (shortenText != text.toString()) {
        setText(shortenText)
        setSelection(text.length)
      }
    }
  }

}
