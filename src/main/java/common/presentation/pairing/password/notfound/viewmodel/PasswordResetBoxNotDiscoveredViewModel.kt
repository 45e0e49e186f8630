package common.presentation.pairing.password.notfound.viewmodel

import androidx.lifecycle.ViewModel

import common.domain.analytics.start.AnalyticsPasswordUseCase

import kotlin.reflect.KClass

/**
 * Takes the analytics password use case for its screen tracking; exposes no state or actions.
 */
internal class PasswordResetBoxNotDiscoveredViewModel(
    private val useCase: AnalyticsPasswordUseCase
) : ViewModel() {

    fun setCurrentScreen(screenClass: KClass<*>) {
        useCase.repository.setCurrentScreen(screenClass, "pwdResetBoxNotFound")
    }
}
