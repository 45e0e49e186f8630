/*
 * Keeps a WireGuard client configuration form and its view model in sync in both directions. Each
 * text field, button and file picker action is forwarded to a view model handler. Each emission of
 * the observed form state is written back into the fields, their error messages, the validate
 * button and the file picker. Listeners are attached in the init block before the form and
 * file-error streams are observed, and a file error raises an alert dialog.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.common.ui.FileSelectViewHolder
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.ErrorsToUi
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm
import downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.form.ui.FormImeCallback
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import fr.evlevel.lib.ui.core.extension.ui.scrollToView
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.setTextIfDifferent
import fr.evlevel.presentation.databinding.VpnClientConfigWireguardBinding

class WireguardConfigViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: WireguardConfigViewModel,
) : LayoutContainer {

    /**
     * Property initializers run in declaration order, so this binding must stay above
     * fileSelectViewHolder, whose initializer already reads binding.addConfigFile.
     */
    val binding: VpnClientConfigWireguardBinding by viewBinding()

    /**
     * Wraps the add-config-file sub layout. Its two actions map one to one onto the view model's
     * select and clear handlers.
     */
    val fileSelectViewHolder = FileSelectViewHolder(binding.addConfigFile) { action ->
        when (action) {
            FileSelectViewHolder.Action.SELECT -> viewModel.onSelectFileButtonClicked()
            FileSelectViewHolder.Action.DELETE -> viewModel.onClearFileButtonClicked()
        }
    }

    init {
        // Starts with the create-mode label. onWireguardConfiguration switches it to the edit
        // label when the configuration is an Edit.
        fileSelectViewHolder.binding.selectFileButton.setText(R.string.vpn_client_config_wireguard_file_button)

        // Every listener passes the whole current field text as a String, not the change, so the
        // view model always receives the full value.
        binding.description.editText?.addAfterTextChanged { editable -> viewModel.onDescriptionChanged(editable.toString()) }
        // The generated public key has no listener here. It is only written from
        // viewData.publicKey during rendering.
        binding.generateKeyButton.setOnClickListener { viewModel.onGenerateKeysButtonClicked() }
        binding.privateKey.editText?.addAfterTextChanged { editable -> viewModel.onPrivateKeyChanged(editable.toString()) }
        binding.ipAddress.editText?.addAfterTextChanged { editable -> viewModel.onIpAddressChanged(editable.toString()) }
        binding.dns.editText?.addAfterTextChanged { editable -> viewModel.onDnsChanged(editable.toString()) }
        binding.mtu.editText?.addAfterTextChanged { editable -> viewModel.onMtuChanged(editable.toString()) }

        binding.remotePublicKey.editText?.addAfterTextChanged { editable -> viewModel.onRemotePublicKeyChanged(editable.toString()) }
        binding.remotePresharedKey.editText?.addAfterTextChanged { editable -> viewModel.onRemotePresharedKeyChanged(editable.toString()) }
        binding.remoteIpAddress.editText?.addAfterTextChanged { editable -> viewModel.onRemoteIpAddressChanged(editable.toString()) }
        binding.remotePort.editText?.addAfterTextChanged { editable -> viewModel.onRemotePortChanged(editable.toString()) }

        // Clears the picker's selected-file text until the first form emission supplies
        // configFileName.
        fileSelectViewHolder.setSelectedText(null)

        // Hides the keyboard before validating, so any errors rendered afterwards are not covered
        // by it.
        binding.validateButton.setOnClickListener { view ->
            view.hideKeyboard()
            viewModel.onValidateButtonClicked()
        }
        // Focus moving to the list container, away from the text fields, also dismisses the
        // keyboard.
        binding.listContainer.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.hideKeyboard()
            }
        }

        binding.scrollView.setSoftInputAdjustResizeCompat(FormImeCallback(binding.scrollView), true)

        viewModel.wireguardForm.observe(owner, ::onWireguardConfiguration)
        // The emitted value is ignored. Each emission builds and shows a new dialog, and its close
        // button has a null listener, so it only dismisses.
        viewModel.fileError.observe(owner) {
            CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog)
                .setTitle(R.string.vpn_client_config_wireguard_error_file_title)
                .setMessage(R.string.vpn_client_config_wireguard_error_file_desc)
                .setPositiveButton(R.string.close, null)
                .create()
                .show()
        }
    }

    /**
     * Re-renders the entire form on each emission. ErrorsToUi maps the form errors to a nullable
     * string resource per field, and a null resource clears that field's error.
     */
    private fun onWireguardConfiguration(viewData: WireguardForm) {
        val config = viewData.configuration
        val description = config.description

        val localConfiguration = config.local
        val localPrivateKey = localConfiguration.privateKey
        val localIp = localConfiguration.ipAddress
        val localDns = localConfiguration.dns
        val mtu = localConfiguration.mtu

        val remoteConfiguration = config.remote
        val remotePublicKey = remoteConfiguration.publicKey
        val remotePresharedKey = remoteConfiguration.presharedKey
        val remoteIp = remoteConfiguration.ipAddress
        val remotePort = remoteConfiguration.port

        val errors = ErrorsToUi()(viewData.errors)
        // The when covers only Create and Edit and picks the file button label; Edit gets the edit
        // label.
        val buttonText = when (config) {
            is WireguardConfiguration.Create -> R.string.vpn_client_config_wireguard_file_button
            is WireguardConfiguration.Edit -> R.string.vpn_client_config_wireguard_file_button_edit
        }

        // The description and remote IP are written without an error slot, so they never show an
        // error message here.
        binding.description.editText?.setTextIfDifferent(description)

        binding.privateKey.setField(localPrivateKey, errors.localPrivateKey)
        binding.publicKey.setText(viewData.publicKey)
        binding.ipAddress.setField(localIp, errors.localIp)
        binding.dns.setField(localDns, errors.localDns)
        binding.mtu.setField(mtu, errors.mtu)

        binding.remotePublicKey.setField(remotePublicKey, errors.remotePublicKey)
        binding.remotePresharedKey.setField(remotePresharedKey, errors.remotePresharedKey)
        binding.remoteIpAddress.editText?.setTextIfDifferent(remoteIp)
        binding.remotePort.setField(remotePort, errors.port)

        // All errors are set before the scroll search below, so it sees this emission's state. The
        // search only inspects direct TextInputLayout children of the scroll view's first child.
        binding.validateButton.isEnabled = viewData.isConfigValid

        // Scroll to the first field showing an error
        (binding.scrollView.getChildAt(0) as? ViewGroup)?.children
            ?.filterIsInstance<TextInputLayout>()
            ?.firstOrNull { it.error != null }
            ?.let { binding.scrollView.scrollToView(it) }

        fileSelectViewHolder.setSelectedText(viewData.configFileName)
        fileSelectViewHolder.binding.selectFileButton.setText(buttonText)
    }

    /**
     * A non-null errorRes is resolved through the context into a message. A null errorRes sets
     * error to null, which removes the message and keeps the field out of the scroll-to-error
     * search.
     */
    fun TextInputLayout.setField(text: String?, errorRes: Int?) {
        editText?.setTextIfDifferent(text)
        error = errorRes?.let { requireContext().getString(errorRes) }
    }
}
