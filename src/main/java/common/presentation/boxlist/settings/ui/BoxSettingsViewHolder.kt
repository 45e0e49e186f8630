/*
 * Keeps the box settings form and BoxSettingsViewModel in step in both directions. Edits to the
 * name, port and domain fields are pushed to the view model, and its LiveData streams refill the
 * fields, enable the save button and open a delete confirmation. Fields are rewritten only when
 * the new value differs from the shown text, so matching values leave the field and its cursor
 * alone.
 */
package common.presentation.boxlist.settings.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.boxlist.settings.model.BoxSettings
import common.presentation.boxlist.settings.model.BoxSettingsUi
import common.presentation.boxlist.settings.viewmodel.BoxSettingsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.presentation.databinding.BoxSettingsFragmentBinding

class BoxSettingsViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: BoxSettingsViewModel,
) : LayoutContainer {

    val binding by viewBinding<BoxSettingsFragmentBinding>()

    init {
        binding.boxSettingsName.editText?.addAfterTextChanged { name ->
            viewModel.setName(name.toString())
        }

        // Empty or non-numeric text reaches the view model as null, e.g. "80a" gives null while
        // "8080" gives 8080.
        binding.boxSettingsPort.editText?.addAfterTextChanged { port ->
            viewModel.setPort(port.toString().toIntOrNull())
        }

        binding.boxSettingsDomain.editText?.addAfterTextChanged { domain ->
            viewModel.setDomain(domain.toString())
        }

        binding.boxSettingsSaveButton.setOnClickListener {
            viewModel.validate()
        }

        // These observers follow the owner's lifecycle, so updates stop once the owner is
        // destroyed.
        viewModel.boxSettings.observe(owner, ::setBoxSettings)
        // The emitted box id is deleted only if the user confirms; cancel just dismisses the
        // dialog.
        viewModel.onDelete.observe(owner) { boxId ->
            val onDeleteClick = { viewModel.deleteBox(boxId) }
            CompatMaterialAlertDialogBuilder(containerView.context, R.style.Dialog_Destructive)
                .setTitle(R.string.boxlist_settings_delete_confirmation)
                .setPositiveButton(R.string.forget) { _, _ ->
                    onDeleteClick()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        viewModel.canValidate.observe(owner, binding.boxSettingsSaveButton::setEnabled)

        binding.scrollView.setSoftInputAdjustResizeCompat(null)
    }

    private fun setBoxSettings(settings: BoxSettings) = with(binding) {
        val name = settings.customName
        val displayName = name.ifEmpty { settings.defaultName }
        val defaultName = settings.defaultName
        // A range such as 1024..2048 becomes PortError(1024, 2048); a null range means no error.
        val portError = settings.portErrorRange?.let { BoxSettingsUi.PortError(it.first, it.last) }

        // A null port leaves whatever the user has typed in place.
        boxSettingsPort.editText?.let { editText ->
            settings.port?.toString()?.let { port ->
                if (port != editText.text.toString())
                    editText.setText(port)
            }
        }

        boxSettingsName.editText?.let { editText ->
            if (name != editText.text.toString())
                editText.setText(name)
            // The default name shows as the hint, so it is visible whenever the custom name is
            // empty.
            editText.hint = defaultName
        }
        boxSettingsDomain.editText?.let { editText ->
            val currentText = editText.text.toString()
            if (settings.domain != currentText) {
                editText.setText(settings.domain)
                editText.isEnabled = settings.isDomainEnabled
            }
        }
        // Setting null clears any earlier error; otherwise the message is formatted with the range
        // bounds.
        binding.boxSettingsPort.error = portError?.let { containerView.context.getString(it.error, *it.args) }
    }
}
