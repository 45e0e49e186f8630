/*
 * Emits an authentication route when the whole app returns to the foreground after staying away
 * longer than the expiration, but only while security is enabled; the observer registered at
 * creation stamps each stop and checks each start.
 */
package common.presentation.start.security.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import common.domain.security.usecase.AuthenticationUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class SecurityViewModel(val useCase: AuthenticationUseCase) : ViewModel() {

    enum class Route {
        AUTHENTICATION
    }

    val _route = SingleLiveEvent<Route>()

    /**
     * Set at creation, so a start reported right after registration sees almost no elapsed time
     * and does not route.
     */
    var lastForegroundTime = System.currentTimeMillis()
    val observer = AppLifecycleObserver()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun onCleared() {
        // Unregisters because the process lifecycle outlives this view model and would otherwise
        // keep calling the observer.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }

    inner class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (useCase.repository.isSecurityEnabled() && System.currentTimeMillis() - lastForegroundTime > AuthenticationUseCase.AUTHENTICATION_EXPIRATION_MILLIS) {
                _route.value = Route.AUTHENTICATION
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            lastForegroundTime = System.currentTimeMillis()
        }
    }


}
