package common.presentation.more.security.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.model.Security
import common.domain.security.usecase.SecurityUseCase
import common.presentation.more.security.settings.model.Route
import common.presentation.more.security.settings.model.SecuritySettings
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class SecuritySettingsViewModel(
    private val useCase: SecurityUseCase,
    val statsUseCase: AnalyticsSecurityUseCase
) : ViewModel() {
    /** [LiveData] to observe the settings data. */
    val _settings = MutableLiveData<SecuritySettings>()
    val settings: LiveData<SecuritySettings>
        get() = _settings

    /** [LiveData] to observe the route to be handled by the view. */
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route>
        get() = _route

    /** [LiveData] to observe the delete event. */
    val _delete = SingleLiveEvent<Unit>()
    val delete: LiveData<Unit>
        get() = _delete


    init {
        loadData()

        // loadData sets the value synchronously, so this check sees the state it just loaded. The
        // check must stay after the loadData call.
        if (settings.value?.state == SecuritySettings.State.INIT) {
            // Go to onBoarding
            _route.value = Route.ONBOARDING
        }
    }

    /**
     * Rebuilds the settings from the current security state. Disabled security maps to INIT,
     * which init turns into the onboarding route.
     */
    fun loadData() {
        val security = useCase.getSecurity()
        val biometricAuthentication = security.biometricAuthentication

        val settingsState = if (security.isEnabled) {
            SecuritySettings.State.EDIT
        } else {
            SecuritySettings.State.INIT
        }

        _settings.value = SecuritySettings(
            isBioAuthEnabled = biometricAuthentication.isEnabled,
            isBioAuthAvailable = biometricAuthentication.isAvailable,
            state = settingsState
        )
    }

    fun setRoute(route: Route) {
        _route.value = route
    }

    /**
     * Switching biometrics on goes through their activation; the switch set back to the shown
     * state changes nothing.
     */
    fun onBioAuthEnabledChanged(isEnabled: Boolean) {
        if (isEnabled && settings.value?.isBioAuthEnabled == false) {
            _route.value = Route.BIO_AUTH
        }
    }

    fun onBioAuthItemClicked() {
        if (settings.value?.isBioAuthAvailable == true) {
            _route.value = Route.BIO_AUTH
        }
    }

    fun onChangePinClicked() {
        _route.value = Route.PIN_CREATION
    }

    fun onDeleteClicked() {
        _delete.value = Unit
    }

    /**
     * Removes the app lock, then leaves the settings.
     */
    fun onDeleteConfirmed() {
        useCase.repository.setSecurityDisabled()
        _route.value = Route.QUIT
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.setCurrentScreen(screenClass, "securitySettings")
    }
}
