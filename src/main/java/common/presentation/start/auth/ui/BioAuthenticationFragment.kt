/*
 * Hosts the biometric sign-in screen. It shares one view model with two helpers: a view holder for
 * the biometric prompt and a loading and error holder. When the view model reports success, it
 * navigates to the injected entry destination. Screen capture is blocked only between onStart and
 * onStop.
 */
package common.presentation.start.auth.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.more.security.settings.mapper.BiometricAuthenticationErrorToUi
import common.presentation.start.auth.viewmodel.BioAuthenticationViewModel
import fr.evlevel.download.R
import fr.evlevel.download.di.feature.module.BiometricHandler
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import javax.inject.Inject
import kotlin.reflect.KClass

class BioAuthenticationFragment : Hilt_BioAuthenticationFragment() {

    val viewModel: BioAuthenticationViewModel by viewModels()
    override val fragmentLayout: Int = R.layout.bio_authentication_fragment

    /**
     * Screen tracking is handed to the view model through a bound method reference.
     */
    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    @Inject
    lateinit var biometricHandler: BiometricHandler

    @Inject
    lateinit var entryPoint: NavDirections

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE keeps this window out of screenshots and the recents thumbnail while the
        // screen is visible.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()
        // Cleared on stop so that other screens in the same activity can be captured again; this
        // must stay paired with onStart.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.authentication_top_title, false)

        BioAuthenticationViewHolder(
            containerView = containerView,
            biometricHandler = biometricHandler,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )
        // Shows loading state and error snackbars from requestStatus, mapping errors to
        // biometric-specific messages.
        ContentLoadingViewHolder(
            requireView(), null, viewLifecycleOwner,
            viewModel.requestStatus,
            snackBarErrorMapper = BiometricAuthenticationErrorToUi(requireContext())
        )

        // Every value emitted navigates to the entry destination, whatever its content.
        viewModel.authenticated.observe(viewLifecycleOwner) {
            findNavController().navigateSafe(entryPoint)
        }
    }
}
