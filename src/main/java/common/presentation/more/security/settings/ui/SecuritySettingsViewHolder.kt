/*
 * Binds the security settings layout to its view model. Taps on the biometric switch, the
 * biometric item, change PIN and delete are forwarded to the view model, and the settings and
 * delete streams are observed for the owner's lifecycle. Each settings update re-renders the
 * content visibility, the switch state and the biometric warning. A delete event opens a
 * destructive confirmation dialog: its positive button calls onDeleteConfirmed, and cancel only
 * dismisses it.
 */
package common.presentation.more.security.settings.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.more.security.settings.model.SecuritySettings
import common.presentation.more.security.settings.viewmodel.SecuritySettingsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.presentation.databinding.SecuritySettingsFragmentBinding

public class SecuritySettingsViewHolder(
  override val containerView: View,
  owner: LifecycleOwner,
  viewModel: SecuritySettingsViewModel
) : LayoutContainer {
  private val binding: SecuritySettingsFragmentBinding by viewBinding()

  init {
    binding.securityBioAuthToggle.listItemTextTitle.setText(R.string.security_settings_bio_auth_toggle_title)
    // Android fires this listener when a checked state changes, including changes made by code. So
    // when onSettings sets isChecked to a new value, the view model also receives that rendered
    // value back here.
    binding.securityBioAuthToggle.listItemSwitch.setOnCheckedChangeListener { _, isChecked ->
        viewModel.onBioAuthEnabledChanged(isChecked)
    }

    binding.securityBioAuthItem.setOnClickListener {
      viewModel.onBioAuthItemClicked()
    }

    binding.securityChangePinItem.setOnClickListener {
      viewModel.onChangePinClicked()
    }

    binding.securityDeleteButton.setOnClickListener {
      viewModel.onDeleteClicked()
    }

    viewModel.settings.observe(owner, ::onSettings)

    viewModel.delete.observe(owner) {
      CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
          .setTitle(R.string.security_settings_delete_confirmation_title)
          .setPositiveButton(R.string.delete) { _, _ ->
            viewModel.onDeleteConfirmed()
          }
          .setNegativeButton(R.string.cancel, null)
          .show()
    }
  }

  // Layout

  private fun onSettings(settings: SecuritySettings) {
    // Compute
    val isBioAuthAvailable = settings.isBioAuthAvailable
    val isBioAuthEnabled = settings.isBioAuthEnabled
    // The warning appears only for an enabled but unavailable biometric setting. For example,
    // enabled=true with available=false gives the warning message, while enabled=true with
    // available=true gives null.
    val warning = if (isBioAuthEnabled && !isBioAuthAvailable) {
      R.string.security_settings_bio_auth_warning_message
    } else {
      null
    }
    // The switch stays usable while biometrics are enabled, even if they are unavailable, so the
    // user can still turn it off. It is disabled only when both flags are false.
    val isBioAuthSwitchEnabled = isBioAuthAvailable || isBioAuthEnabled
    // The main content is hidden until the app lock is set up.
    val showContent = settings.state == SecuritySettings.State.EDIT

    // Layout
    binding.securityMainContent.isVisible = showContent
    binding.securityBioAuthToggle.listItemSwitch.apply {
      isChecked = isBioAuthEnabled
      isEnabled = isBioAuthSwitchEnabled
    }
    binding.securityBioWarning.isVisible = warning != null
    // When warning is null the text is left unchanged; the warning is hidden only through the
    // visibility set on the line above.
    warning?.let(binding.securityBioWarningText::setText)
  }

}
