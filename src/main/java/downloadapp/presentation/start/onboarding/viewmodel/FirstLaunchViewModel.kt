/*
 * Holds the first-launch screen state. It reports the welcome display to analytics on creation.
 * start() marks the button as loading, fetches the external box list in viewModelScope and maps it
 * to a one-shot Route event.
 */
package downloadapp.presentation.start.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.domain.box.usecase.BoxListUseCase
import downloadapp.domain.analytics.start.AnalyticsStartUseCase
import downloadapp.presentation.start.onboarding.mapper.ExternalBoxListToRoute
import downloadapp.presentation.start.onboarding.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class FirstLaunchViewModel(
    val useCase: BoxListUseCase,
    val statUseCase: AnalyticsStartUseCase
) : ViewModel() {

    val _route = SingleLiveEvent<Route>()
    val route: SingleLiveEvent<Route> = _route

    val _isButtonLoading = MutableLiveData<Boolean>()
    val isButtonLoading: MutableLiveData<Boolean> = _isButtonLoading

    init {
        statUseCase.onDisplayWelcome()
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "welcome")
    }

    fun start() {
        _isButtonLoading.value = true
        viewModelScope.launch {
            // Nothing here resets _isButtonLoading; the view holder clears the button's loading
            // look when a transition starts.
            _route.value = ExternalBoxListToRoute().invoke(useCase.getExternalBoxList())
        }
    }
}
