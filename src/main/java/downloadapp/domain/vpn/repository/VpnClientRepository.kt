package downloadapp.domain.vpn.repository

import downloadapp.domain.vpn.model.VpnClientApplications
import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.domain.vpn.model.VpnClientState

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi

/**
 * The VPN clients of a box; every call takes the id of that box.
 */
interface VpnClientRepository {

    fun getApi(url: String): EvlevelOsApi

    suspend fun createVpn(url: String, vpnClientCreateConfiguration: VpnClientCreateConfiguration): VpnClientConfiguration

    suspend fun editVpn(url: String, vpnClientEditConfiguration: VpnClientEditConfiguration): VpnClientConfiguration

    suspend fun getVpnClientApplications(url: String): VpnClientApplications

    suspend fun getVpnClientConfiguration(url: String, name: String): VpnClientConfiguration

    suspend fun getVpnClientConfigurations(url: String): List<VpnClientConfiguration>

    /**
     * Null when no client is active.
     */
    suspend fun getVpnClientState(url: String): VpnClientState?

    suspend fun setVpnClientEnabled(url: String, name: String, enable: Boolean): VpnClientConfiguration
}
