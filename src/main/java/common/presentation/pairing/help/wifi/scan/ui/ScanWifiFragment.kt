/*
 * Runs a full-screen camera QR scanner for Wi-Fi pairing help. Each scanned code goes to
 * ScanWifiViewModel, and each Wi-Fi info it emits is passed to the shared PairingViewModel to
 * connect. When that model reports a connection, the fragment navigates to discovery with the box
 * type from its arguments. The torch is driven by view-model state: the menu only asks for a
 * change, and the observer then updates the camera, the icon and the provider's flag.
 */
package common.presentation.pairing.help.wifi.scan.ui

import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.QrCodeViewHolder
import common.presentation.common.ui.menu.FlashMenuProvider
import common.presentation.pairing.common.viewmodel.PairingViewModel
import common.presentation.pairing.help.wifi.scan.viewmodel.ScanWifiViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.HelpWifiDirections
import kotlin.reflect.KClass

@AndroidEntryPoint
class ScanWifiFragment : Hilt_ScanWifiFragment() {
    override val useDefaultAppBar: Boolean
        get() = false

    override val fragmentLayout: Int
        get() = R.layout.setup_scan_camera

    private val viewModel: ScanWifiViewModel by viewModels()

    /**
     * Scoped to the pairing navigation graph, so other screens in that graph share this instance
     * and its connection state.
     */
    private val pairingViewModel: PairingViewModel by hiltNavGraphViewModels(R.id.pairing)

    /**
     * Assigned in init before the torch observer is registered, which reads it.
     */
    private lateinit var viewHolder: QrCodeViewHolder

    override val customFlags: Int = FLAG_FULLSCREEN

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.id.scanCameraToolbar, getString(R.string.pairing_add_evlevel_title))

        val flashMenuProvider = FlashMenuProvider(viewModel::setTorchEnabled)

        configureMenuProvider(flashMenuProvider)

        viewHolder =
            QrCodeViewHolder(
                containerView = containerView,
                lifecycleOwner = viewLifecycleOwner,
                error = viewModel.badCode,
                scanResult = viewModel::onCodeScanned,
            )

        val observer = pairingViewModel::connectWifi

        viewModel.wifiInfo.observe(viewLifecycleOwner, observer)

        // Keeps the camera torch, the menu icon and the provider flag in step with one value.
        viewModel.isTorchEnabled.observe(viewLifecycleOwner) {
            viewHolder.binding.barcodeView.setTorch(it)
            flashMenuProvider.flashMenuItem?.setIcon(if (it) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
            flashMenuProvider.isFlashEnabled = it
        }

        // Navigates on every emission, without reading the emitted value.
        pairingViewModel.connected.observe(viewLifecycleOwner) {
            navigateSafe(HelpWifiDirections.actionGlobalDiscovery(navArgs<ScanWifiFragmentArgs>().value.boxType))
        }
    }

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
}
