package common.presentation.more.security.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.model.Security
import common.domain.security.usecase.SecurityUseCase
import common.presentation.more.security.settings.model.Route
import common.presentation.more.security.settings.model.SecuritySettings
import common.presentation.more.security.settings.model.SecuritySettingsState
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class SecuritySettingsViewModel(
    private val useCase: SecurityUseCase,
    val statsUseCase: AnalyticsSecurityUseCase
) : ViewModel() {
    /** [LiveData] to observe the settings data. */
    private val _settings = MutableLiveData<SecuritySettings>()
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
        if (settings.value?.state == SecuritySettingsState.NO_TOKEN) {
            // Go to onBoarding
            _route.value = Route.ONBOARDING
        }
    }

    /**
     * Rebuilds the settings from the current security state. Disabled security maps to NO_TOKEN,
     * which init turns into the onboarding route.
     */
    fun loadData() {
        val security = useCase.security
        val biometricAuthentication = security.biometricAuthentication

        val settingsState = if (security.isEnabled) {
            SecuritySettingsState.SUCCESS
        } else {
            SecuritySettingsState.NO_TOKEN
        }

        _settings.value = SecuritySettings(
            biometricLogin = biometricAuthentication.isEnabled,
            biometricLoginAvailable = biometricAuthentication.isAvailable,
            state = settingsState
        )
    }
}
