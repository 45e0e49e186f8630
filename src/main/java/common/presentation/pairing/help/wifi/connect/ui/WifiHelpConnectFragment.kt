package common.presentation.pairing.help.wifi.connect.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.ActionOnlyNavDirections
import common.presentation.pairing.common.viewmodel.PairingViewModel
import common.presentation.pairing.help.wifi.connect.model.Route
import common.presentation.pairing.help.wifi.connect.viewmodel.WifiHelpConnectViewModel
import common.presentation.permission.InAppPermissionManager
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.HelpWifiDirections.ActionGlobalDiscovery
import kotlin.reflect.KClass

/**
 * Hilt needs this annotation (and a Hilt-annotated host activity) to supply the view models
 * obtained below.
 */
@AndroidEntryPoint
class WifiHelpConnectFragment : Hilt_WifiHelpConnectFragment() {
    override val fragmentLayout: Int
        get() = R.layout.help_wifi_connect

    /**
     * Scoped to this fragment, so its state is dropped when the fragment is removed, unlike
     * pairingViewModel, which lives as long as the pairing navigation graph.
     */
    private val viewModel by viewModels<WifiHelpConnectViewModel>()
    /**
     * Screen tracking is forwarded to the view model's own function rather than handled here.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * Created as a property so it exists before init runs; the grant callback only notifies the
     * view model, and any further navigation is left to it.
     */
    private val inAppPermissionManager = InAppPermissionManager(this) { result ->
        if (result.allPermissionsGranted) {
            // Permission granted : notify the view model
            viewModel.onCameraPermissionGranted()
        } else {
            // Permission denied : navigate to the permission denied page
            navigateSafe(
                ActionOnlyNavDirections(
                    R.id.actionHelpConnectToPermissionDenied,
                ),
            )
        }
    }

    /*
     * Properties
     */

    // Pairing ViewModel, shared by all the pairing fragments
    private val pairingViewModel: PairingViewModel by hiltNavGraphViewModels(R.id.pairing)

    /*
     * Lifecycle
     */

    override fun init(savedInstanceState: Bundle?) {
        // Setup the toolbar
        resetToolbar(
            R.string.pairing_add_evlevel_title,
            true,
        )

        // Setup the view holder
        WifiHelpConnectViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )

        // Observe navigation calls
        viewModel.goTo.observe(viewLifecycleOwner) { goTo ->
            when (goTo) {
                is Route.Scan -> {
                    // Redirect the user to the scan qr code screen
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted : display the scan qr code fragment
                        navigateSafe(
                            WifiHelpConnectFragmentDirections.actionHelpConnectToScanQrCode(goTo.boxType),
                        )
                    } else {
                        // Permission not granted : request the permission
                        inAppPermissionManager.requestPermissions(listOf(Manifest.permission.CAMERA))
                    }
                }

                is Route.Quit -> {
                    // Quit the pairing flow and redirect the user to the discovery screen
                    navigateSafe(
                        ActionGlobalDiscovery(boxType = goTo.boxType),
                    )
                }

                is Route.CustomerAccount -> {
                    // The color comes from the current theme's android:colorBackground, so it
                    // follows light or dark mode; requireContext() throws if the fragment is
                    // detached when the route arrives.
                    goTo.intent.launch(context = requireContext(), backgroundColor = requireContext().resolveColor(android.R.attr.colorBackground))
                }
            }
        }

        // Observe the wifi info to connect the user
        viewModel.wifiInfo.observe(viewLifecycleOwner) { it ->
            // Connect the user to the wifi
            pairingViewModel.connectWifi(it)
        }

        // Observe the wifi connection
        pairingViewModel.connected.observe(viewLifecycleOwner) {
            // The user is connected to the wifi : notify the view model
            viewModel.onWifiConnected()
        }
    }
}
