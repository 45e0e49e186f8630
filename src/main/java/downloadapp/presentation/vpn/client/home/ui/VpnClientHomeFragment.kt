/*
 * Shows a box's VPN client list and connects its view model to the screen. Holders for the list,
 * content loading with retry, and blocking actions each observe view-model state. Results from the
 * create or edit dialogs come back under a navigation result key: a created client's id goes to
 * the view model, and an edit triggers a refresh. Route events from the view model become
 * navigation directions, each carrying the box id from the fragment arguments. Polling starts
 * whenever the request status becomes DONE, and the screen is reported again when the list's
 * emptiness changes.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.vpn.client.common.model.VpnClientChangeResult
import downloadapp.presentation.vpn.client.common.model.VpnClientType
import downloadapp.presentation.vpn.client.home.viewmodel.VpnClientHomeViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class VpnClientHomeFragment : Hilt_VpnClientHomeFragment() {

    private val viewModel: VpnClientHomeViewModel by viewModels()
    private val args: VpnClientHomeFragmentArgs by navArgs()

    /**
     * Holds the last seen isEmpty value of the list. It is null until the first emission, so that
     * first emission always differs and triggers a screen report.
     */
    private var hasVpnClient: Boolean? = null

    override val fragmentLayout: Int = R.layout.vpn_client_list_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.vpn_client_title, true)

        VpnClientHomeViewHolder(containerView = containerView, owner = viewLifecycleOwner, viewModel = viewModel)
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.listContainer,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = {
                viewModel.setLoading()
                viewModel.refresh()
            }
        )
        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            owner = viewLifecycleOwner,
            state = viewModel.actionStatus
        )

        // Listens for results delivered to this destination under this key by the create and edit
        // dialogs.
        dialogNavigationResult(
            destinationId = R.id.vpnClientHomeFragment,
            key = "x-result-vpn-client-home-change-result"
        ).observe(viewLifecycleOwner) {
            when (it) {
                is VpnClientChangeResult.Created ->
                    viewModel.onVpnCreated(it.id)

                is VpnClientChangeResult.Edited ->
                    viewModel.refresh()

                // Unknown results are ignored, and the list is left as it is.
                VpnClientChangeResult.Unknown -> {}
            }
        }

        viewModel.route.observe(viewLifecycleOwner) {
            val directions: NavDirections = when (it) {
                VpnClientHomeViewModel.Route.Advice ->
                    VpnClientHomeFragmentDirections.actionHomeToAdviceFragment()
                // Configure goes to the type picker, scoped to the box id from the fragment
                // arguments.
                VpnClientHomeViewModel.Route.Configure ->
                    VpnClientHomeFragmentDirections.actionHomeToTypePicker(args.boxId)
                is VpnClientHomeViewModel.Route.Edit -> {
                    // Used as an expression, this when must cover every VpnClientType, so a
                    // new type will not compile until it gets a route.
                    when (it.type) {
                        VpnClientType.OPEN_VPN -> VpnClientHomeFragmentDirections.actionHomeToOpenVpnEdit(
                            args.boxId,
                            it.id
                        )

                        VpnClientType.PPTP -> VpnClientHomeFragmentDirections.actionHomeToPptpEdit(
                            args.boxId,
                            it.id
                        )

                        VpnClientType.WIREGUARD -> VpnClientHomeFragmentDirections.actionHomeToWireguardEdit(
                            args.boxId,
                            it.id
                        )
                    }
                }
            }
            navigateSafe(directions)
        }

        viewModel.requestStatus.observe(viewLifecycleOwner) {
            // Polling receives the view lifecycle owner and is requested again on every DONE
            // emission, including after a successful retry.
            if (it == RequestStatus.DONE) {
                viewModel.startPolling(viewLifecycleOwner)
            }
        }

        // Report the current screen again whenever the list switches between empty and non-empty
        viewModel.vpnClients.observe(viewLifecycleOwner) {
            if (hasVpnClient != it.isEmpty()) {
                // The view model's class is passed as the screen identifier.
                viewModel.setCurrentScreen(viewModel::class)
                hasVpnClient = it.isEmpty()
            }
        }
    }
}
