/*
 * Looks for a box as soon as the view model is created, then routes to password authorization only
 * when the found box's id matches the boxId navigation argument. A mismatch, no box or a reported
 * error all route to NOT_FOUND.
 */
package common.presentation.pairing.password.discovery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.analytics.start.AnalyticsPasswordUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.password.discovery.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class PasswordBoxDiscoveryViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxDiscoveryUseCase,
    private val statsUseCase: AnalyticsPasswordUseCase,
) :
    RequestStatusViewModel() {

    companion object {
        const val MIN_TIME = 1000L
    }

    /**
     * Not cached: every access reads the saved state again, here only when the discovery result is
     * compared.
     */
    private val boxId: String by ArgumentDelegate(this)
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _help = SingleLiveEvent<Unit>()
    private val help: LiveData<Unit> = _help

    init {
        startBoxDiscovery()
    }

    fun startBoxDiscovery() {
        viewModelScope.launch(errorHandler) {
            // Discovery starts before the delay, so both run concurrently. A 300 ms discovery
            // routes after 1000 ms, and a 2500 ms discovery routes after 2500 ms.
            val findBox = async { useCase.discoverBox() }
            // The search screen stays visible for at least MIN_TIME
            delay(MIN_TIME)
            val box = findBox.await()

            // A null box never matches the non-null boxId, so finding no box gives NOT_FOUND.
            _route.value = if (box?.id == boxId) Route.PASSWORD_AUTHORIZATION else Route.NOT_FOUND
        }
    }

    /**
     * Failures reported here lead to the same screen as a mismatch, so the user is never left on
     * the search screen.
     */
    override fun onError(item: ExceptionItem) {
        _route.value = Route.NOT_FOUND
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen is always reported under this fixed name, whatever class is passed.
        statsUseCase.repository.setCurrentScreen(screenClass, "pwdResetBoxSearch")
    }
}
