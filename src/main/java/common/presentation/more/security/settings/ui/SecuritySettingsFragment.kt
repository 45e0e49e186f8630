/*
 * Hosts the security settings screen. It builds the view holder, turns route values from the view
 * model into navigation, and listens for results from the authentication help, PIN creation and
 * biometric activation screens. Each result feeds back into the view model by setting a new route,
 * or by rewriting settings to EDIT and reloading. The settings state tracks progress: INIT means a
 * setup flow is still running, while EDIT means direct editing.
 */
package common.presentation.more.security.settings.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.domain.analytics.common.model.AnalyticsBooleanValue
import common.domain.analytics.common.model.AnalyticsParam
import common.presentation.more.security.settings.model.Route
import common.presentation.more.security.settings.model.SecuritySettings
import common.presentation.more.security.settings.viewmodel.SecuritySettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class SecuritySettingsFragment : Hilt_SecuritySettingsFragment() {

    override val fragmentLayout = R.layout.security_settings_fragment

    /**
     * Screen tracking is delegated to the view model.
     */
    override val setCurrentScreen: ((KClass<out Any>) -> Unit)?
        get() = viewModel::setCurrentScreen

    private val viewModel by viewModels<SecuritySettingsViewModel>()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(
            R.string.security_settings_top_title,
            true,
        )

        SecuritySettingsViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )

        // Each route maps to one navigation action. QUIT pops this screen off the back stack
        // instead of moving forward.
        viewModel.route.observe(viewLifecycleOwner) { item ->
            when (item) {
                Route.PIN_CREATION -> navigateSafe(
                    SecuritySettingsFragmentDirections.actionSecuritySettingsToPinCreation()
                )
                Route.ONBOARDING -> navigateSafe(
                    SecuritySettingsFragmentDirections.actionSecuritySettingsToAuthenticationHelp()
                )
                Route.BIO_AUTH -> navigateSafe(
                    SecuritySettingsFragmentDirections.actionSecuritySettingsToBiometricAuthenticationActivation()
                )
                Route.QUIT -> {
                    findNavController().popBackStack()
                }
            }
        }
        // A result from the help dialog, read back at the securitySettings destination. OK
        // continues to PIN creation and cancel quits. Any other result code is ignored.
        dialogNavigationResult(
            destinationId = R.id.securitySettings,
            key = AUTHENTICATION_HELP_RESPONSE
        ).observe(viewLifecycleOwner) {
            when (it) {
                Activity.RESULT_OK -> {
                    viewModel.setRoute(Route.PIN_CREATION)
                }
                Activity.RESULT_CANCELED -> {
                    viewModel.setRoute(Route.QUIT)
                }
            }
        }
        dialogNavigationResult(
            destinationId = R.id.securitySettings,
            key = PIN_CREATION_RESPONSE
        ).observe(viewLifecycleOwner) {
            when (it) {
                Activity.RESULT_OK -> {
                    // Continue to BIO_AUTH if needed
                    val settings = viewModel._settings.value
                    if (settings != null) {
                        // For example, with biometrics available and state INIT, setup continues
                        // to biometric activation. In EDIT, or on a device without biometrics, the
                        // flow stops here.
                        if (settings.isBioAuthAvailable && settings.state == SecuritySettings.State.INIT) {
                            viewModel.setRoute(Route.BIO_AUTH)
                        } else {
                            // Copies both flags and switches the state to EDIT, so later results
                            // treat the screen as direct editing. The data is then reloaded.
                            viewModel._settings.value?.let { currentSettings ->
                                viewModel._settings.value = SecuritySettings(
                                    isBioAuthEnabled = currentSettings.isBioAuthEnabled,
                                    isBioAuthAvailable = currentSettings.isBioAuthAvailable,
                                    state = SecuritySettings.State.EDIT,
                                )
                            }
                            viewModel.loadData()
                        }
                    }
                    // The has_locking property is set on every OK result, whichever branch ran
                    // above, even when settings are null.
                    viewModel.statsUseCase.repository.setUserProperty(
                        AnalyticsParam("has_locking", AnalyticsBooleanValue.True)
                    )
                }
                Activity.RESULT_CANCELED -> {
                    // If it is end of process, quit security
                    val settings = viewModel._settings.value
                    // Only an unfinished setup (INIT) quits on cancel. In EDIT, or when settings
                    // are null, the user stays on this screen.
                    if (settings?.state == SecuritySettings.State.INIT) {
                        viewModel.setRoute(Route.QUIT)
                    }
                }
            }
        }
        dialogNavigationResult(
            destinationId = R.id.securitySettings,
            key = BIO_AUTH_RESPONSE
        ).observe(viewLifecycleOwner) {
            // Every biometric activation result, whatever its code, ends the flow. The state moves
            // to EDIT and the data is reloaded.
            viewModel._settings.value?.let { currentSettings ->
                viewModel._settings.value = SecuritySettings(
                    isBioAuthEnabled = currentSettings.isBioAuthEnabled,
                    isBioAuthAvailable = currentSettings.isBioAuthAvailable,
                    state = SecuritySettings.State.EDIT,
                )
            }
            viewModel.loadData()
        }
    }


    /**
     * Keys under which the results observed above are read.
     */
    companion object {
        const val PIN_CREATION_RESPONSE = "x-security-pin-result"
        const val BIO_AUTH_RESPONSE = "x-security-bio-auth-result"
        const val AUTHENTICATION_HELP_RESPONSE = "x-security-help-result"
    }
}
