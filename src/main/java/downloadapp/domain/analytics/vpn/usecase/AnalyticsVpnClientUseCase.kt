/*
 * Reports VPN client screen views, giving each protocol a fixed screen id for its Config and Edit
 * screens and naming the advice screen after the advice shown. For the advice screen two ids are
 * sent, so SUBSCRIBE is reported as "vpnClientAdvice" then "subscribe".
 */
package downloadapp.domain.analytics.vpn.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import kotlin.reflect.KClass
import downloadapp.domain.analytics.vpn.model.AnalyticsVpnClientAdvice

class AnalyticsVpnClientUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    /**
     * The tutorial screen, named after the advice it shows.
     */
    fun setCurrentScreen(screenClass: KClass<*>, advice: AnalyticsVpnClientAdvice) =
        repository.setCurrentScreen(screenClass, "vpnClientAdvice", advice.name.lowercase())

    /**
     * The configuration screens, for a new client (Config) or a saved one (Edit).
     */
    fun setConfigOpenVpnScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientConfigOpenVpn")

    /**
     * Edit screens differ from Config ones only by the id text, so the two modes are reported as
     * separate screens.
     */
    fun setEditOpenVpnScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientEditOpenVpn")

    fun setConfigPptpScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientConfigPptp")

    fun setEditPptpScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientEditPptp")

    /**
     * WireGuard follows the same Config and Edit id pattern as OpenVPN and PPTP.
     */
    fun setConfigWireguardScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientConfigWireguard")

    fun setEditWireguardScreen(screenClass: KClass<*>) =
        repository.setCurrentScreen(screenClass, "vpnClientEditWireguard")
}
