/*
 * Holds the state of the VPN client type picker: the list of all VpnClientType values, the type
 * now chosen and a one-shot route event. Calling onValidate maps the current choice to a Route
 * object and posts it on route for the observing screen.
 */
package downloadapp.presentation.vpn.client.configuration.type.viewmodel

import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.presentation.vpn.client.common.model.VpnClientType
import downloadapp.presentation.vpn.client.configuration.type.model.VpnClientTypeList

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class VpnClientTypePickerViewModel(
    val statsUseCase: AnalyticsVpnClientUseCase,
) : ViewModel() {
    val vpnTypes = VpnClientTypeList(VpnClientType.values())
    /**
     * Starts as the first declared enum constant. It is a public var, so it can be reassigned from
     * outside the view model.
     */
    var currentSelection: VpnClientType = VpnClientType.values()[0]
    private val _route: SingleLiveEvent<Route> = SingleLiveEvent()
    val route: SingleLiveEvent<Route> = _route

    /**
     * Opens the configuration screen of the selected type.
     */
    fun onValidate() {
        // This when is an exhaustive expression, so a new VpnClientType constant won't compile
        // until it has a matching Route here.
        _route.value = when (currentSelection) {
            VpnClientType.OPEN_VPN -> Route.OpenVpn
            VpnClientType.PPTP -> Route.Pptp
            VpnClientType.WIREGUARD -> Route.Wireguard
        }
    }

    sealed interface Route {
        object Wireguard : Route
        object OpenVpn : Route
        object Pptp : Route
    }
}
