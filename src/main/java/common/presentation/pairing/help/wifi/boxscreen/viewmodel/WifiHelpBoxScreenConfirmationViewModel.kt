/*
 * Holds the state for the box-screen confirmation step. It reads the box type once from its
 * saved-state argument and exposes it as LiveData. It turns the two button answers into navigation
 * routes. Screen tracking goes to the analytics use case under a fixed name.
 */
package common.presentation.pairing.help.wifi.boxscreen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.presentation.common.model.BoxType
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass

class WifiHelpBoxScreenConfirmationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statsUseCase: AnalyticsPairingUseCase,
) : ViewModel(), ArgumentViewModel {

    @ViewModelArgument("boxType")
    private val initialBoxType by argument<BoxType>()

    /**
     * Only the read-only view below is public, so observers cannot change the box type.
     */
    private val _boxType = MutableLiveData<BoxType>()
    val boxType: LiveData<BoxType> = _boxType

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    enum class Route { SCAN, CUSTOMER_ACCOUNT }

    init {
        // LiveData.setValue must run on the main thread, so this view model has to be created
        // there.
        _boxType.value = initialBoxType
    }

    fun onScreenNotVisibleButtonClick() {
        _route.value = Route.CUSTOMER_ACCOUNT
    }

    fun onScreenVisibleButtonClick() {
        _route.value = Route.SCAN
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen name is a fixed string, whatever class is passed in.
        statsUseCase.setCurrentScreen(screenClass, "helpConnectWifiConfirmScreen")
    }
}
