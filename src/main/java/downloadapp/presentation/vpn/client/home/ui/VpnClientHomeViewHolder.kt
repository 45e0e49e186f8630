/*
 * Binds the VPN client list screen to its view model. Row button taps, the add button and the
 * welcome panel's actions are forwarded to the view model as calls. In the other direction, two
 * streams observed with the owner drive the UI. Each vpnClients emission switches between the
 * welcome panel and the add button, then submits the mapped rows. Each confirmDelete emission
 * opens a destructive dialog whose positive button calls onConfirmDelete. All wiring happens
 * during construction, so creating the holder is enough to bind the screen.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.vpn.client.home.model.VpnClient
import downloadapp.presentation.vpn.client.home.mapper.VpnClientListToUi
import downloadapp.presentation.vpn.client.home.model.VpnClientHeaderItem
import downloadapp.presentation.vpn.client.home.model.VpnClientItem
import downloadapp.presentation.vpn.client.home.model.VpnClientSectionHeaderItem
import downloadapp.presentation.vpn.client.home.viewmodel.VpnClientHomeViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.welcome.model.FeatureWelcomeAction
import fr.evlevel.lib.ui.components.welcome.model.FeatureWelcomeUi
import fr.evlevel.lib.ui.components.welcome.ui.FeatureWelcomeViewHolder
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.presentation.databinding.VpnClientListFragmentBinding

class VpnClientHomeViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: VpnClientHomeViewModel,
) : LayoutContainer {
    private val binding: VpnClientListFragmentBinding by viewBinding(
        VpnClientListFragmentBinding::bind,
    )

    /**
     * Header and section header rows ignore clicks. For client rows, the clicked view's id chooses
     * the view model call, and any other id does nothing.
     */
    private val vpnClientAdapter: VpnClientAdapter = VpnClientAdapter { view, item ->
        when (item) {
            is VpnClientHeaderItem -> Unit
            is VpnClientSectionHeaderItem -> Unit
            is VpnClientItem -> when (view.id) {
                R.id.edit_button -> {
                    viewModel.onEditButtonClicked(item.id)
                }

                R.id.delete_button -> {
                    viewModel.onDeleteButtonClicked(item.id)
                }

                R.id.enable_switch -> {
                    viewModel.onEnableSwitchClicked(item.id)
                }
            }
        }
    }

    /**
     * Built lazily, so the welcome panel and its texts are created only when onVpnClients first
     * reads it. The caption button is ignored, while both other actions go to the view model.
     */
    private val emptyViewHolder: FeatureWelcomeViewHolder by lazy {
        val welcome = binding.welcome
        val context = requireContext()

        val ui = FeatureWelcomeUi(
            /* title = */ context.getText(R.string.onboarding_vpn_client_title),
            /* description = */ context.getText(R.string.onboarding_vpn_client_description),
            /* image = */ ContextCompat.getDrawable(context, R.drawable.img_vpn_client),
            /* primaryActionTitle = */ context.getString(R.string.onboarding_vpn_client_validate_button),
            /* secondaryActionTitle = */ context.getString(R.string.onboarding_vpn_client_help_button),
        )

        FeatureWelcomeViewHolder(welcome, ui) { action ->
            when (action) {
                FeatureWelcomeAction.CaptionButton -> Unit
                FeatureWelcomeAction.PrimaryButton -> viewModel.onCreateButtonClicked()
                FeatureWelcomeAction.SecondaryButton -> viewModel.onHelpRequested()
            }
        }
    }

    /**
     * Runs once at construction, wiring the list, the add button and both observers.
     */
    init {
        binding.list.apply {
            adapter = vpnClientAdapter
            setChangeAnimationsEnabled()
        }

        binding.addButton.setOnClickListener { viewModel.onCreateButtonClicked() }

        viewModel.vpnClients.observe(owner) { items ->
            onVpnClients(items)
        }

        // Each emitted id opens a new dialog. Cancelling calls nothing, so a client is deleted
        // only after the positive button is pressed.
        viewModel.confirmDelete.observe(owner) { vpnClientId ->
            val context = requireContext()
            CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive).apply {
                setTitle(R.string.vpn_client_delete_confirmation_title)
                setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.onConfirmDelete(vpnClientId)
                }
                setNegativeButton(R.string.cancel, null)
                show()
            }
        }
    }

    /**
     * With zero clients, the welcome panel is shown and the add button hidden; any other count
     * does the reverse. The mapped list is submitted even when empty, so the adapter is cleared
     * rather than keeping stale rows.
     */
    private fun onVpnClients(vpnClients: List<VpnClient>) {
        val isEmpty = vpnClients.isEmpty()
        emptyViewHolder.binding.rootView.isVisible = isEmpty
        binding.addButton.isVisible = !isEmpty

        val items = VpnClientListToUi(requireContext())(vpnClients)
        vpnClientAdapter.submitList(items)
    }
}
