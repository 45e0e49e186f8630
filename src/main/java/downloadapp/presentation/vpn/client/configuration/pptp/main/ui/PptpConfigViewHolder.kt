/*
 * Binds a PPTP VPN client configuration form to its view model in both directions. Edits and taps
 * in the form are forwarded to the model, and the model's configuration and field-error streams
 * then redraw the form. onConfiguration picks the layout from the configuration type:
 * PptpConfiguration.Edit shows an editable password row, and any other type shows a plain password
 * input. The form lets validation start only when the configuration reports itself valid.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.ui

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToLabel
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.pptp.main.mapper.PptpEncryptionAuthenticationToUiMapper
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpConfiguration
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption
import downloadapp.presentation.vpn.client.configuration.pptp.main.viewmodel.PptpConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.form.ui.FormImeCallback
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.setTextIfDifferent
import fr.evlevel.presentation.databinding.VpnClientConfigPptpBinding

/**
 * Holds no form state of its own; every displayed value comes from the model's configuration
 * emissions.
 */
class PptpConfigViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: PptpConfigViewModel,
) : LayoutContainer {
    private val binding by viewBinding<VpnClientConfigPptpBinding>()

    init {
        // Each text listener sends the full current text, not a delta, so the model always
        // receives the whole field value.
        binding.description.editText?.addAfterTextChanged {
            model.onDescriptionChanged(it.toString())
        }
        binding.hostName.editText?.addAfterTextChanged {
            model.onHostNameChanged(it.toString())
        }
        binding.userName.editText?.addAfterTextChanged {
            model.onUserNameChanged(it.toString())
        }
        binding.passwordCreate.editText?.addAfterTextChanged {
            model.onPasswordValueChanged(it.toString())
        }
        binding.passwordEdit.setOnClickListener { model.onEditPassword() }
        binding.encryption.setOnClickListener { model.onEncryptionSelected() }
        binding.authentications.setOnClickListener { model.onAuthenticationSelected() }

        // The keyboard is hidden before validation so it does not stay over the form once
        // validation runs.
        binding.validateButton.setOnClickListener {
            it.hideKeyboard()
            model.validate()
        }
        binding.content.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) v.hideKeyboard()
        }
        // Pairs the scroll view with the form's IME callback so the form can resize and scroll
        // when the soft keyboard opens.
        binding.scrollView.setSoftInputAdjustResizeCompat(FormImeCallback(binding.scrollView), true)

        model.configuration.observe(owner, ::onConfiguration)
        model.fieldError.observe(owner, ::onError)
    }

    /**
     * Redraws every field from one configuration snapshot, so each emission fully defines the
     * visible form.
     */
    private fun onConfiguration(configuration: PptpConfiguration) {
        val context = requireContext()
        val authenticationMapper = PptpEncryptionAuthenticationToUiMapper(context)

        val description = configuration.description
        val hostName = configuration.hostName
        val userName = configuration.userName
        val passwordData = configuration.password
        // For any password that is not VpnClientPassword.Set, the text value is empty, which
        // clears the create field.
        val passwordTextValue = (passwordData as? VpnClientPassword.Set)?.value.orEmpty()
        val passwordUiValue = VpnClientPasswordToLabel()(passwordData)
        // A set password is shown as masked text. Any other password gets TYPE_NULL, so its value
        // is not presented as typed text.
        val passwordValueType = if (passwordData is VpnClientPassword.Set) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_NULL
        val canUpdatePassword = configuration is PptpConfiguration.Edit
        val encryption = configuration.encryption
        // Disable is matched by type, while Require and Require128 are matched by value. The when
        // expression has to cover every encryption case.
        val encryptionUi = when (encryption) {
            is PptpEncryption.Disable -> context.getString(R.string.vpn_client_pptp_encryption_disable)
            PptpEncryption.Require -> context.getString(R.string.vpn_client_pptp_encryption_require)
            PptpEncryption.Require128 -> context.getString(R.string.vpn_client_pptp_encryption_require_128)
        }
        // The authentication row depends only on the encryption, so changing the encryption can
        // show or hide it.
        val authenticationsUi = authenticationMapper(configuration.encryption)
        val isValid = configuration.isValid

        binding.description.editText?.setTextIfDifferent(description)
        binding.hostName.editText?.setTextIfDifferent(hostName)
        binding.userName.editText?.apply {
            // In edit mode the password input is hidden, so user name is given Done instead of
            // Next.
            imeOptions = if (canUpdatePassword) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            setTextIfDifferent(userName)
        }
        binding.passwordCreateTitle.isVisible = !canUpdatePassword
        with(binding.passwordCreate) {
            isVisible = !canUpdatePassword
            editText?.setTextIfDifferent(passwordTextValue)
        }
        with(binding.passwordEdit) {
            isVisible = canUpdatePassword
            setValueType(passwordValueType)
            // A null label passes null to setValue.
            setValue(passwordUiValue?.toString(requireContext()))
        }
        with(binding.encryption) {
            setValue(encryptionUi)
        }
        with(binding.authentications) {
            isVisible = authenticationsUi.isVisible
            setValue(authenticationsUi.value)
        }
        with(binding.validateButton) {
            isEnabled = isValid
        }
    }

    /**
     * Reads only INVALID_HOST_NAME from the error set. An error set without it passes null, which
     * clears the host name error.
     */
    private fun onError(errors: Set<PptpConfigViewModel.Error>) {
        binding.hostName.setError(
            errors.takeIf { PptpConfigViewModel.Error.INVALID_HOST_NAME in it }
                ?.let { requireContext().getString(R.string.config_pptp_host_name_error) }
        )
        // Posting delays the scroll until queued view work has run. The scroll runs on every error
        // emission, whatever the set contains.
        binding.rootView.post { binding.scrollView.smoothScrollToTop(binding.rootView) }
    }
}

/**
 * Scrolls smoothly until the top of [view] is at the top of this scroll view.
 */
private fun NestedScrollView.smoothScrollToTop(view: View) = smoothScrollTo(0, view.top)
