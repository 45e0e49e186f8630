/*
 * Classifies the box received as a navigation argument as already paired or newly found and
 * publishes that state once, from init, through boxType. setCurrentScreen reads the same state to
 * choose the analytics screen name. validate runs in viewModelScope and turns the user's
 * confirmation into a route: an update comes first, then selecting an authorized box, otherwise
 * authorization.
 */
package common.presentation.pairing.boxdiscovery.discovered.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.box.usecase.BoxStatusUseCase
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.boxdiscovery.discovered.model.BoxDiscovered
import common.presentation.pairing.boxdiscovery.discovered.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class BoxDiscoveredViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxStatusUseCase,
    private val statsUseCase: AnalyticsBoxUseCase
) : RequestStatusViewModel(null) {

    val box: Box by argument()

    /**
     * A null expected type matches only a null box type, so isExpected is otherwise false.
     */
    private val expectedBoxType: BoxType? by argument()

    private val _boxType = MutableLiveData<BoxDiscovered>()
    val boxType: LiveData<BoxDiscovered> = _boxType

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * The state is computed only here, so a later change in authorization does not refresh
     * boxType; validate queries the use case again instead.
     */
    init {
        // State creation
        _boxType.value = if (useCase.isBoxAuthorized(box.id))
            BoxDiscovered.AlreadyPaired(box)
        else
            BoxDiscovered.Found(
                box = box,
                isExpected = expectedBoxType == box.type
            )
    }

    fun onUpdateSkipped() {
        _route.value = Route.Cancel
    }

    /**
     * The screen name follows the state set in init; a null state reports nothing.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        when (_boxType.value) {
            is BoxDiscovered.AlreadyPaired -> statsUseCase.setCurrentScreen(
                screenClass,
                "boxAlreadyPaired"
            )
            is BoxDiscovered.Found -> statsUseCase.setCurrentScreen(
                screenClass,
                "boxDiscovered"
            )
            else -> Unit
        }
    }

    fun validate() {
        viewModelScope.launch {
            // The update check wins over authorization, so an authorized box that needs an update
            // goes to Update and setCurrentBox is not called.
            _route.value = if (useCase.needsUpdate(box.id)) {
                Route.BoxAction.Update(box)
            } else {
                if (useCase.isBoxAuthorized(box.id)) {
                    // The box becomes current before the flow is cancelled, so leaving the screen
                    // keeps the selection.
                    useCase.setCurrentBox(box.id)
                    Route.Cancel
                } else {
                    Route.BoxAction.Authorize(box)
                }
            }
        }
    }
}
