/*
 * Backs the security help page. Whether biometric authentication is available is read once, when
 * the view model is built, and exposed as a fixed AuthenticationHelp. A validate click becomes an
 * event the screen observes, and the screen is reported to analytics as "securityHelp".
 */
package common.presentation.more.security.help.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.usecase.SecurityUseCase
import common.presentation.more.security.help.model.AuthenticationHelp

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

/**
 * The help page shown before the app lock is set up.
 */
class AuthenticationHelpViewModel(
    useCase: SecurityUseCase,
    private val statUseCase: AnalyticsSecurityUseCase,
) : ViewModel() {

    /**
     * This value is never updated afterwards, so a change in biometric availability while the page
     * is open isn't shown.
     */
    val authenticationHelp: LiveData<AuthenticationHelp> = MutableLiveData(
        AuthenticationHelp(useCase.getSecurity().biometricAuthentication.isAvailable)
    )

    private val _validate = SingleLiveEvent<Unit>()
    val validate: LiveData<Unit> = _validate

    fun onValidateClicked() {
        _validate.value = Unit
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "securityHelp")
    }
}
