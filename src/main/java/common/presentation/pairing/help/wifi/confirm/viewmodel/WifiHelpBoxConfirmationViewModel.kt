/*
 * Drives the Wi-Fi help box confirmation screen. On creation it reads the box type argument and
 * records it as the last pairing box type unless it is PERSISTED. It then stores that type in the
 * shared BoxTypeHandler. Both the confirmation page and the route chosen by onConfirm read the
 * handler's savedBoxType, not the argument. Button actions reach the UI as one-shot events through
 * quit and route.
 */
package common.presentation.pairing.help.wifi.confirm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.presentation.common.model.BoxType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.authorization.mapper.BoxTypeToDomain
import common.presentation.pairing.common.viewmodel.BoxTypeHandler
import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import common.presentation.pairing.help.wifi.confirm.mapper.BoxTypeToConfirmationPageMapper
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

/**
 * Wifi help common box confirmation viewmodel screen
 */
class WifiHelpBoxConfirmationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statsUseCase: AnalyticsPairingUseCase,
    private val boxTypeHandler: BoxTypeHandler,
) : RequestStatusViewModel() {

    /**
     * The property has no ViewModelArgument annotation, so it is read under the key "boxType" and
     * throws if that key is missing.
     */
    private val boxType: BoxType by ArgumentDelegate<WifiHelpBoxConfirmationViewModel, BoxType>(this)

    /**
     * Because of lazy, the mapping happens on first access, which comes after init has assigned
     * savedBoxType.
     */
    val confirmationPage: WifiHelpPageUi by lazy {
        BoxTypeToConfirmationPageMapper(boxTypeHandler.savedBoxType)
    }

    /**
     * Indicate to quit this step and go back to previous step
     */
    val quit: LiveData<Unit>
        get() = _quit
    private val _quit = SingleLiveEvent<Unit>()

    val route: LiveData<Route>
        get() = _route
    private val _route = SingleLiveEvent<Route>()

    sealed interface Route {
        val boxType: BoxType
        class Scan(
            override val boxType: BoxType,
            val isLcdWorking: Boolean
        ) : Route

        class ScreenConfirmation(
            override val boxType: BoxType
        ) : Route
    }

    init {
        // Remember the box type for the next pairing unless it is the persisted one
        if (boxType != BoxType.PERSISTED) {
            val boxTypeDataBase = BoxTypeToDomain(boxType)
            boxTypeHandler.setLastPairingBoxType(boxTypeDataBase)
        }
        // This is assigned for every box type, PERSISTED included.
        boxTypeHandler.savedBoxType = boxType
    }

    fun onBack() {
        // The event carries no data, so observers react only to the emission.
        _quit.value = null
    }

    fun onConfirm() {
        with(boxTypeHandler.savedBoxType) {
            // For example, MINI goes to ScreenConfirmation, DELTA goes to Scan with isLcdWorking
            // false, and any other type, PERSISTED included, goes to Scan with isLcdWorking true.
            _route.value = when (this) {
                BoxType.REVOLUTION, BoxType.MINI, BoxType.ONE -> Route.ScreenConfirmation(this)
                BoxType.DELTA -> Route.Scan(this, isLcdWorking = false)
                else -> Route.Scan(this, isLcdWorking = true)
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen is reported under the fixed name "helpConnectWifi".
        statsUseCase.setCurrentScreen(screenClass, "helpConnectWifi")
    }
}
