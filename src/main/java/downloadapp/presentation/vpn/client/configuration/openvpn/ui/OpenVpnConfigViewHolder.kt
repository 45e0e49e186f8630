/*
 * Connects the OpenVPN client configuration form to OpenVpnConfigViewModel in both directions.
 * Text edits, button clicks and file-picker actions go straight to the model. The model then
 * publishes an OpenVpnConfiguration snapshot, and onConfiguration redraws every widget from it.
 * Create and edit modes share one layout and differ in visible password rows, keyboard action and
 * file-button label. Errors come on a separate observable stream and are shown as dialogs.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.ui

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.ui.FileSelectViewHolder
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToLabel
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.openvpn.model.OpenVpnConfiguration
import downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel.OpenVpnConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.form.ui.FormImeCallback
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.setTextIfDifferent
import fr.evlevel.presentation.databinding.VpnClientConfigOpenVpnBinding

class OpenVpnConfigViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: OpenVpnConfigViewModel,
) : LayoutContainer {
    /**
     * The file-select holder below reads this binding while it is being built, so this property
     * must stay declared above it.
     */
    private val binding by viewBinding<VpnClientConfigOpenVpnBinding>()

    /**
     * Sends the picker's select and delete actions to the model; the chosen file name comes back
     * only through onConfiguration.
     */
    private val fileSelectViewHolder = FileSelectViewHolder(binding.addConfigFile) { action ->
        when (action) {
            FileSelectViewHolder.Action.SELECT -> model.onSelectFileButtonClicked()
            FileSelectViewHolder.Action.DELETE -> model.onClearFileButtonClicked()
        }
    }

    init {
        // Each watcher pushes every change to the model, and onConfiguration writes the same
        // fields back through setTextIfDifferent.
        binding.description.editText?.addAfterTextChanged { model.onDescriptionChanged(it.toString()) }
        binding.userName.editText?.addAfterTextChanged { model.onUserNameChanged(it.toString()) }
        binding.passwordCreate.editText?.addAfterTextChanged { model.onPasswordValueChanged(it.toString()) }
        // In edit mode the password is not typed into a field; tapping this row asks the model to
        // start editing it.
        binding.passwordEdit.setOnClickListener { model.onEditPassword() }
        binding.validateButton.setOnClickListener { model.validate() }
        val imeCallback = FormImeCallback(binding.scrollView)
        binding.scrollView.setSoftInputAdjustResizeCompat(imeCallback, true)

        // Observers are tied to owner's lifecycle; onConfiguration is the only place that updates
        // the form's contents.
        model.configuration.observe(owner, ::onConfiguration)
        model.error.observe(owner, ::onError)
    }

    private fun onConfiguration(configuration: OpenVpnConfiguration) {
        // The mode comes from the configuration subtype. An Edit shows the passwordEdit row and
        // separator and hides the passwordCreate title and field; any other subtype does the
        // reverse.
        val isEdit = configuration is OpenVpnConfiguration.Edit
        val fileSelectButtonLabel = if (isEdit) R.string.config_open_vpn_file_hint_edit else R.string.config_open_vpn_file_hint_create
        val description = configuration.description
        val fileName = configuration.file?.name
        val userName = configuration.userName

        val password = configuration.password
        val isPasswordSet = password is VpnClientPassword.Set
        // Only a Set password has a value, so every other password state puts an empty string in
        // the create field.
        val passwordActual = if (password is VpnClientPassword.Set) password.value else ""
        // The label can be null, and then the edit row receives a null value.
        val passwordEditLabel = VpnClientPasswordToLabel()(password)
        // Masks the edit row's value only when a password is set. Otherwise TYPE_NULL leaves the
        // label unmasked.
        val passwordEditValueType = if (isPasswordSet) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_NULL
        }
        val validateButtonEnabled = configuration.isValid

        // Update content
        binding.description.editText?.setTextIfDifferent(description)
        binding.userName.editText?.apply {
            // When the password create field is hidden in edit mode, the user name is the last
            // typed field, so the keyboard shows Done. In create mode it shows Next to move on.
            imeOptions = if (isEdit) {
                EditorInfo.IME_ACTION_DONE
            } else {
                EditorInfo.IME_ACTION_NEXT
            }
            setTextIfDifferent(userName)
        }
        run {
            binding.passwordCreateTitle.isVisible = !isEdit
            binding.passwordCreate.isVisible = !isEdit
            binding.passwordCreate.editText?.setTextIfDifferent(passwordActual)
        }
        run {
            binding.passwordEdit.isVisible = isEdit
            binding.passwordEdit.setValueType(passwordEditValueType)
            binding.passwordEdit.setValue(passwordEditLabel?.toString(binding.passwordEdit.requireContext()))
        }
        run {
            binding.passwordEditSeparator.isVisible = isEdit
        }
        run {
            // fileName is null when no file is in the configuration.
            fileSelectViewHolder.setSelectedText(fileName)
            fileSelectViewHolder.binding.selectFileButton.setText(fileSelectButtonLabel)
        }
        // The model's isValid flag alone decides whether the form can be submitted.
        binding.validateButton.isEnabled = validateButtonEnabled
    }

    private fun onError(error: OpenVpnConfigViewModel.Error) {
        when (error) {
            OpenVpnConfigViewModel.Error.InvalidConfigFile -> {
                // The dialog has only a close button with no listener, so dismissing it changes
                // nothing in the model.
                CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog)
                    .setTitle(R.string.config_open_vpn_invalid_file_title)
                    .setMessage(R.string.config_open_vpn_invalid_file_message)
                    .setPositiveButton(R.string.close, null)
                    .create()
                    .show()
            }
        }
    }
}
