/*
 * Connects the disk format name layout to DiskFormatNameViewModel in both directions. Edits in the
 * text field go to onNameChanged. The button calls onValidateButtonClicked and takes its enabled
 * state from canValidate. Each name emitted by the view model is written back into the field, with
 * all observers tied to the given LifecycleOwner.
 */
package downloadapp.presentation.onboarding.disk.format.name.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.disk.format.name.model.Name
import downloadapp.presentation.onboarding.disk.format.name.viewmodel.DiskFormatNameViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard
import fr.evlevel.presentation.databinding.OnboardingDiskFormatNameFragmentBinding
import kotlin.math.min

class DiskFormatNameViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DiskFormatNameViewModel
) : LayoutContainer {

    private val binding: OnboardingDiskFormatNameFragmentBinding by viewBinding()

    init {
        binding.onboardingFormatNameField.editText?.apply {
            addAfterTextChanged { viewModel.onNameChanged(it.toString()) }
            // Focus and the keyboard are requested 100 ms later, posted through the field itself
            // rather than run during construction.
            postDelayed({
                requestFocus()
                showKeyboard()
            }, 100)
        }

        binding.onboardingFormatNameValidateButton.apply {
            setOnClickListener { viewModel.onValidateButtonClicked() }
            viewModel.canValidate.observe(owner) { isEnabled = it }
        }

        viewModel.name.observe(owner) { onName(it) }
    }

    private fun onName(name: Name) {
        val editText = binding.onboardingFormatNameField.editText ?: return
        val context = requireContext()

        // A custom name takes precedence; otherwise the default string resource is formatted with
        // name.default.index.
        val text = name.custom ?: context.getString(
            R.string.onboarding_disk_format_name_default,
            name.default.index
        )

        // Limit the displayed name to the maximum allowed length
        val cutText = text.substring(0, min(text.length, name.maxLength))

        // Skipping an identical value avoids a setText that would fire the after-text-changed
        // listener and resend the same name to onNameChanged. For example, custom "MyDrive01" with
        // maxLength 5 becomes "MyDri", and the cursor is then moved to the end.
        if (cutText != editText.text.toString()) {
            editText.setText(cutText)
            editText.setSelection(editText.text.length)
        }
    }
}
