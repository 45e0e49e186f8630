/*
 * Shows the screen for turning on biometric authentication and closes it once the view model
 * reports completion. The fragment gives the view model to two holders: one wires the buttons, and
 * the other shows loading state and request errors. When `done` fires, the fragment posts
 * RESULT_OK under the key the caller supplied and then dismisses itself. Quitting dismisses the
 * fragment without posting any result.
 */
package common.presentation.more.security.bio.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.more.security.bio.viewmodel.BiometricAuthenticationActivationViewModel
import common.presentation.more.security.settings.mapper.BiometricAuthenticationErrorToUi
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.download.di.feature.module.BiometricHandler
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
class BiometricAuthenticationActivationFragment : Hilt_BiometricAuthenticationActivationFragment() {

    /**
     * Holds the caller-chosen key that the result is posted under; it is read lazily from the
     * navigation arguments.
     */
    private val args by navArgs<BiometricAuthenticationActivationFragmentArgs>()

    @Inject
    lateinit var biometricHandler: BiometricHandler
    private val viewModel by viewModels<BiometricAuthenticationActivationViewModel>()

    override val fragmentLayout: Int = R.layout.bio_auth_activation_fragment
    /**
     * The getter returns a fresh reference bound to the view model on each access, so screen
     * tracking is left to the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.security_bio_auth_activation_top_title)

        // The holder is not stored in a field; the observer it registers keeps it reachable for as
        // long as the view lifecycle is.
        BiometricAuthenticationActivationViewHolder(containerView, biometricHandler, viewLifecycleOwner, viewModel)
        // Error states from requestStatus are turned into snackbar messages by the biometric error
        // mapper.
        ContentLoadingViewHolder(requireView(), null, viewLifecycleOwner, viewModel.requestStatus, snackBarErrorMapper = BiometricAuthenticationErrorToUi(requireContext()))

        viewModel.done.observe(viewLifecycleOwner) {
            // The result is set before dismiss, so the caller can read RESULT_OK under resultKey
            // once this screen closes.
            setNavigationResult(args.resultKey, Activity.RESULT_OK)
            dismiss()
        }
    }

    /**
     * No result is posted here, so the caller never sees RESULT_OK under resultKey.
     */
    override fun onQuitRequested() {
        dismiss()
    }
}
