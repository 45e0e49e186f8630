package common.presentation.pairing.password.notfound.viewmodel

import androidx.lifecycle.ViewModel

import common.domain.analytics.start.AnalyticsPasswordUseCase

/**
 * Takes the analytics password use case but exposes no state or actions.
 */
internal class PasswordResetBoxNotDiscoveredViewModel(
    private val useCase: AnalyticsPasswordUseCase
) : ViewModel() {

}
