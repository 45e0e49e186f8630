/*
 * Gives the password reset screen a one-shot navigation event and reports the screen to analytics
 * through the injected use case.
 */
package common.presentation.pairing.password.reset.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import common.domain.analytics.start.AnalyticsPasswordUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class PasswordResetViewModel(
    private val statsUseCase: AnalyticsPasswordUseCase,
) : ViewModel() {

    /**
     * The click listener posts to _goToNext; observers receive the same instance through goToNext.
     */
    val _goToNext = SingleLiveEvent<Unit>()
    val goToNext: LiveData<Unit> = _goToNext

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Whatever class is passed in, the screen is reported under the same fixed tag,
        // "pwdReset".
        statsUseCase.repository.setCurrentScreen(screenClass, "pwdReset")
    }
}
