/*
 * Runs a box search when it is created and again on retry, and turns the result into a one-shot
 * Route for the screen. Each search first waits for any Wi-Fi connection in progress. It then runs
 * discovery alongside a MIN_TIME delay, and posts Discovered with the mapped box, or NotFound when
 * discovery returns null. onError also posts NotFound, so an error ends the search the same way as
 * no result. User choices after a failed search arrive through onAction.
 */
package common.presentation.pairing.boxdiscovery.discovery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.domain.pairing.usecase.LocalDeviceWifiUseCase
import common.presentation.common.mapper.BoxModelToPresentation
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.boxdiscovery.discovery.model.FailedDiscoveryAction
import common.presentation.pairing.boxdiscovery.discovery.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class BoxDiscoveryViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxDiscoveryUseCase,
    private val wifiUseCase: LocalDeviceWifiUseCase,
    private val statsUseCase: AnalyticsBoxUseCase
) : RequestStatusViewModel(null) {
    /**
     * Kept private and exposed read-only as route, so only this class sets routes.
     */
    private val _route = SingleLiveEvent<Route>()
    public val route: LiveData<Route> = _route

    init {
        viewModelScope.launch(errorHandler) {
            wifiUseCase.waitIfWifiIsConnecting()

            // async starts discovery at once, so the delay below runs alongside it: a 300 ms
            // search posts after 1000 ms, and a 2500 ms search posts after 2500 ms.
            val discovery = async { useCase.discoverBox() }

            // Keeps the search screen shown for at least MIN_TIME
            delay(MIN_TIME)

            // Setting value needs the main thread, which viewModelScope uses by default.
            _route.value = discovery.await()?.let {
                Route.Discovered(BoxModelToPresentation().invoke(it))
            } ?: Route.NotFound
        }
    }

    public fun onAction(action: FailedDiscoveryAction) {
        when (action) {
            // Only records an analytics click; no route is posted.
            FailedDiscoveryAction.HELP_CONNECT -> statsUseCase.onClick("notFoundBox_helpConnect")
            FailedDiscoveryAction.QUIT -> _route.value = Route.Quit
            // Repeats the init steps in a new coroutine; earlier searches are not cancelled here.
            FailedDiscoveryAction.RETRY -> viewModelScope.launch(errorHandler) {
                wifiUseCase.waitIfWifiIsConnecting()

                val discover = async { useCase.discoverBox() }

                delay(MIN_TIME)

                _route.value = discover.await()?.let {
                    Route.Discovered(BoxModelToPresentation().invoke(it))
                } ?: Route.NotFound
            }
        }
    }

    override fun onError(item: ExceptionItem) {
        _route.value = Route.NotFound
    }

    /**
     * Reports the screen under the fixed name "boxSearch".
     */
    public fun setCurrentScreen(screenClass: KClass<*>) = statsUseCase.setCurrentScreen(screenClass, "boxSearch")

    public companion object {
        // In milliseconds, as passed to delay.
        public const val MIN_TIME: Long = 1000L
    }
}
