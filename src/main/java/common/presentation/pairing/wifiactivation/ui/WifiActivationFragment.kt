/*
 * Fragment that asks the user to turn on Wi-Fi during pairing and moves on to box discovery once
 * the view model reports Wi-Fi enabled. The box type received in its navigation arguments is
 * forwarded unchanged to the next destination. When the view model signals that manual action is
 * needed, the fragment opens the system Wi-Fi panel on API 29 and above, or the Wi-Fi settings
 * screen before that. Only the panel path returns through onActivityResult, which then calls
 * waitForWifiEnabled on the view model.
 */
package common.presentation.pairing.wifiactivation.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.wifiactivation.viewmodel.WifiActivationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class WifiActivationFragment : Hilt_WifiActivationFragment() {

    /// Arguments
    private val args: WifiActivationFragmentArgs by navArgs()

    /// View model
    val viewModel: WifiActivationViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.pairing_wifi_activation_fragment

    /**
     * Hands the view model's setCurrentScreen over as a function reference, so screen reporting
     * goes through the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        // Setup toolbar
        resetToolbar(R.string.pairing_add_evlevel_title, true)

        // View holder
        WifiActivationViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observations
        viewModel.isWifiEnabled
            .observe(viewLifecycleOwner) { isEnabled ->
                if (isEnabled) {
                    // Runs only when the observed value is true; a false value leaves the user on
                    // this screen.
                    navigateSafe(
                        WifiActivationFragmentDirections.actionWifiActivationToBoxDiscovery(
                            args.boxType
                        )
                    )
                }
            }
        // The emitted value is ignored, and any emission opens the system Wi-Fi UI.
        viewModel.requireManualAction.observe(viewLifecycleOwner) {
            // Wifi panel from api 29 (+), wifi settings before
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Launched for a result so that closing the panel reaches onActivityResult.
                startActivityForResult(
                    android.content.Intent(android.provider.Settings.Panel.ACTION_WIFI),
                    REQUEST_CODE_WAIT_WIFI
                )
            } else {
                // Started without a request code, so returning from settings never triggers
                // waitForWifiEnabled here.
                startActivity(android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: android.content.Intent?) {
        // Only this request code is handled; every other result goes to the superclass.
        if (requestCode == REQUEST_CODE_WAIT_WIFI) {
            viewModel.waitForWifiEnabled()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    ///========================================================
    /// DATA

    companion object {
        /**
         * Used only to match the panel result in onActivityResult.
         */
        private const val REQUEST_CODE_WAIT_WIFI = 17808
    }
}
