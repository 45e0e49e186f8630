/*
 * Fires one timeout event a second after the view model is created; because it runs in
 * viewModelScope, it is cancelled if the view model is cleared first.
 */
package downloadapp.presentation.start.splash.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.domain.analytics.application.AnalyticsApplicationUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel @ViewModelInject constructor(
    val statUseCase: AnalyticsApplicationUseCase
) : ViewModel() {
    /**
     * Attente pendant une durée définie de la présentation de l'écran de demarage.
     */
    private val _timeout = SingleLiveEvent<Unit>()
    val timeout = _timeout

    init {
        /**
         * Une seconde de timeout
         */
        viewModelScope.launch {
            // The child job only delays and is joined right away, so the outer coroutine suspends
            // for 1000 ms.
            val support = launch {
                delay(1000)
            }

            support.join()

            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            _timeout.value = Unit

        }
    }
}
