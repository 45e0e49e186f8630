/*
 * Runs the box pairing authorization screen: it wires the view holders to the screen's view model,
 * starts pairing with the app name and installed version, then reacts to the outcomes. A paired
 * box or a GO_BACK choice first releases Wi-Fi through the pairing-graph view model, then
 * navigates to the injected entry point. Quit and ABORT pop the back stack, and errors open the
 * failed-pairing help screen, whose chosen action comes back here as a dialog result.
 */
package common.presentation.pairing.authorization.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.pairing.authorization.viewmodel.BoxAuthorizationViewModel
import common.presentation.pairing.common.viewmodel.PairingViewModel
import common.presentation.pairing.error.model.PairingError
import common.presentation.pairing.error.model.PairingErrorAction
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxAuthorizationFragment : Hilt_BoxAuthorizationFragment() {

    /**
     * Injected destination, used both after a successful pairing and when the error screen's
     * GO_BACK action is chosen.
     */
    @Inject
    lateinit var appEntryPoint: NavDirections

    override val fragmentLayout = R.layout.pairing_box_authorization_fragment

    /**
     * Scoped to this fragment, unlike pairingViewModel, which is scoped to the pairing navigation
     * graph.
     */
    val viewModel: BoxAuthorizationViewModel by viewModels()

    override fun init(bundle: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)

        BoxAuthorizationViewHolder(containerView, viewLifecycleOwner, viewModel)

        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = null,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::retry
        )

        // A null versionName is passed on as an empty version.
        val appVersion = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0).versionName.orEmpty()
        viewModel.startPairing(getString(R.string.app_name), appVersion)

        viewModel.pairedBox.observe(viewLifecycleOwner) {
            // Wi-Fi is released before navigating away.
            pairingViewModel.releaseWifi()

            navigateSafe(appEntryPoint)
        }
        viewModel.quit.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        viewModel.error.observe(viewLifecycleOwner, ::goToError)
        // Action results are read for the boxAuthorization destination under this key.
        dialogNavigationResult<PairingErrorAction>(
            R.id.boxAuthorization,
            this,
            "pairing-result-key"
        ).observe(viewLifecycleOwner, ::onErrorResult)
    }

    /**
     * Screen tracking is delegated to the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private fun goToError(pairingError: PairingError) {
        navigateSafe(
            BoxAuthorizationFragmentDirections.actionBoxAuthorizationToFailedPairingHelp(pairingError)
        )
    }

    private fun onErrorResult(pairingErrorAction: PairingErrorAction) {
        when (pairingErrorAction) {
            PairingErrorAction.RETRY -> viewModel.retry()
            PairingErrorAction.GO_BACK -> {
                pairingViewModel.releaseWifi()

                navigateSafe(appEntryPoint)
            }
            // ABORT pops back exactly like the quit event does.
            PairingErrorAction.ABORT -> findNavController().popBackStack()
        }
    }

    /**
     * Scoping to the pairing graph lets this instance be shared with the graph's other
     * destinations.
     */
    private val pairingViewModel: PairingViewModel by hiltNavGraphViewModels(R.id.pairing)
}
