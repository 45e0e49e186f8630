package common.presentation.pairing.password.resetconfirmation.viewmodel

import androidx.lifecycle.ViewModel
import common.domain.analytics.start.AnalyticsPasswordUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

/**
 * ViewModel for the confirmation step of the password reset feature.
 */
class PasswordResetConfirmationViewModel(
    private val statsUseCase: AnalyticsPasswordUseCase,
) : ViewModel() {
    /**
     * Event that notifies when the password reset process is complete.
     *
     * Uses SingleLiveEvent to ensure it's consumed only once.
     */
    private val _done = SingleLiveEvent<Unit>()

    /**
     * Public access to the event that indicates password reset completion.
     */
    val done = _done

    fun onDoneClicked() {
        _done.value = Unit
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.repository.setCurrentScreen(screenClass, "pwdResetSuccess")
    }
}
