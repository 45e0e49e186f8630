/*
 * Drives the Wi-Fi connection help flow. From the navigation arguments it records the box type,
 * picks the starting help page and optionally decodes prefilled Wi-Fi details. The UI observes
 * connectionPage and wifiInfo along with the goTo route stream. Button, pager and permission
 * callbacks either replace the page or emit a Route that carries boxTypeHandler's saved box type.
 * All three argument delegates are read in init, so a missing box type or LCD flag throws during
 * construction, and setCurrentScreen reports the current page kind to analytics.
 */
package common.presentation.pairing.help.wifi.connect.viewmodel

import android.util.Base64
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import common.domain.analytics.common.model.AnalyticsBoxTypeValue
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.useaccount.model.CustomerAccountWifiData
import common.domain.useaccount.usecase.CustomerAccountUseCase
import common.presentation.common.model.BoxType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.authorization.mapper.BoxTypeToDomain
import common.presentation.pairing.common.model.WifiConnectInfo
import common.presentation.pairing.common.viewmodel.BoxTypeHandler
import common.presentation.pairing.help.wifi.connect.mapper.CustomerAccountWifiDataToWifiConnectInfo
import common.presentation.pairing.help.wifi.connect.model.Route
import common.presentation.pairing.help.wifi.connect.model.WifiHelpPage

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

/**
 * savedStateHandle is overridden because the argument delegates read from it through their
 * ArgumentViewModel receiver.
 */
class WifiHelpConnectViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val customerAccountUseCase: CustomerAccountUseCase,
    private val statsUseCase: AnalyticsPairingUseCase,
    private val boxTypeHandler: BoxTypeHandler
) : RequestStatusViewModel(null) {

    /**
     * Each access runs the delegate's getValue again, so these are fresh lookups rather than
     * cached fields.
     */
    private val wifiData by WifiDataArgument()
    private val isLcdWorking by IsLcdWorkingArgument()
    private val boxType by BoxTypeArgument()

    private val _connectionPage = MutableLiveData<WifiHelpPage>()
    val connectionPage: LiveData<WifiHelpPage> = _connectionPage
    private val _goTo = SingleLiveEvent<Route>()
    val goTo: LiveData<Route> = _goTo
    private val _wifiInfo = MutableLiveData<WifiConnectInfo>()
    val wifiInfo: LiveData<WifiConnectInfo> = _wifiInfo

    init {
        // PERSISTED is never written as the last pairing type, while any other type is mapped to
        // the domain model and stored.
        when (boxType) {
            BoxType.PERSISTED -> {
                // Don't update box type
            }
            else -> {
                boxTypeHandler.useCase.settingsRepository.setLastPairingBoxType(BoxTypeToDomain((boxType)))
            }
        }
        // Everything after this point reads boxTypeHandler.savedBoxType instead of the argument,
        // so the page choice and every route use the handler's value.
        boxTypeHandler.savedBoxType = boxType
        val savedBoxType = boxTypeHandler.savedBoxType
        val lcdWorking = isLcdWorking
        // A V8 box starts on the Pop LCD page whatever isLcdWorking says. Any other type starts on
        // Other(0, 4), the first of four pages, when the LCD works, and on CustomerAccount when it
        // does not.
        val startingPage =
            when (savedBoxType) {
                BoxType.V8 -> {
                    WifiHelpPage.Lcd.Pop
                }
                else -> {
                    if (lcdWorking) {
                        WifiHelpPage.Lcd.Other(0, 4)
                    } else {
                        WifiHelpPage.CustomerAccount
                    }
                }
            }
        _connectionPage.value = startingPage
        // The optional data is Base64-decoded without padding and parsed as JSON. Only a
        // CustomerAccountWifiData result is mapped and published, so wifiInfo stays unset when the
        // data is absent or of another type. Decoding and parsing exceptions are caught and logged
        // here.
        wifiData?.let { encodedData ->
            try {
                val decoded = Base64.decode(encodedData, Base64.NO_PADDING)
                (customerAccountUseCase.jsonRepository.parseJson(decoded) as? CustomerAccountWifiData)
                    ?.let(CustomerAccountWifiDataToWifiConnectInfo())
                    ?.let { _wifiInfo.value = it }
            } catch (ex: Exception) {
                Log.e("CustomerAccountUseCase", "Parse wifi data error with encoded data: $encodedData", ex)
            }
        }
    }

    fun onAlreadyConnectedButtonClicked() {
        _goTo.value = Route.Quit(boxTypeHandler.savedBoxType)
    }

    /**
     * This emits the same Scan route that ends the LCD pager in onMainButtonClicked.
     */
    fun onCameraPermissionGranted() {
        _goTo.value = Route.Scan(boxTypeHandler.savedBoxType)
    }

    /**
     * With a working LCD, the button steps through Other pages and then moves on to Scan, while a
     * Pop page goes straight to Scan. Without one, it opens the customer account Wi-Fi login link,
     * even for a V8 box showing Pop.
     */
    fun onMainButtonClicked() {
        if (isLcdWorking) {
            val currentState = _connectionPage.value
            if (currentState != null) {
                if (currentState is WifiHelpPage.Lcd.Other) {
                    // For example, with itemCount 4, indexes 0 to 2 advance by one; on index 3 the
                    // check fails and control falls through to Scan.
                    if (currentState.selectedPageIndex < currentState.itemCount - 1) {
                        _connectionPage.value = WifiHelpPage.Lcd.Other(currentState.selectedPageIndex + 1, currentState.itemCount)
                        return
                    }
                }
                // No page to display, go to Scan Wifi
                _goTo.value = Route.Scan(boxTypeHandler.savedBoxType)
            }
        } else {
            _goTo.value = customerAccountUseCase.browsingRepository.getBrowsingIntent(
                customerAccountUseCase.repository.getCustomerAccountLoginWifiLinkUrl()
            ).let {
                Route.CustomerAccount(it, boxTypeHandler.savedBoxType)
            }
        }
    }

    /**
     * Only Other pages follow the pager: the position is copied without a range check and
     * itemCount is kept, so swipes and the main button share one index. Any other page is set
     * again unchanged.
     */
    fun onPagerPageChanged(position: Int) {
        val currentState = _connectionPage.value
        if (currentState != null) {
            _connectionPage.value =
                when (currentState) {
                    is WifiHelpPage.Lcd.Other -> {
                        WifiHelpPage.Lcd.Other(position, (currentState).itemCount)
                    }
                    else -> {
                        currentState
                    }
                }
        }
    }

    /**
     * This matches onAlreadyConnectedButtonClicked: both end the flow with a Quit route.
     */
    fun onWifiConnected() {
        _goTo.value = Route.Quit(boxTypeHandler.savedBoxType)
    }

    /**
     * Nothing is reported until a page exists, or when the saved box type has no analytics
     * mapping, which covers PERSISTED.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        val currentState = _connectionPage.value
        if (currentState != null) {
            val boxType =
                when (boxTypeHandler.savedBoxType) {
                    BoxType.DELTA -> AnalyticsBoxTypeValue.Delta
                    BoxType.V8 -> AnalyticsBoxTypeValue.Pop
                    BoxType.REVOLUTION -> AnalyticsBoxTypeValue.Revolution
                    BoxType.ONE -> AnalyticsBoxTypeValue.One
                    BoxType.MINI -> AnalyticsBoxTypeValue.Mini
                    else -> null
                }?.value
            if (boxType != null) {
                // Pop and Other both match Lcd and are reported as "lcd"; CustomerAccount is
                // reported as "customerAccount".
                when (currentState) {
                    is WifiHelpPage.Lcd -> {
                        statsUseCase.setCurrentScreen(
                            screenClass,
                            "helpConnectWifi",
                            "lcd",
                            boxType
                        )
                    }
                    WifiHelpPage.CustomerAccount -> {
                        statsUseCase.setCurrentScreen(
                            screenClass,
                            "helpConnectWifi",
                            "customerAccount",
                            boxType
                        )
                    }
                }
            }
        }
    }
}
