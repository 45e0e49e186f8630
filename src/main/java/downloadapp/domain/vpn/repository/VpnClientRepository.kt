/*
 * Declares the box-scoped operations the VPN domain code calls to list, read, create, edit and
 * toggle VPN client configurations and to read client state and applications; every call except
 * getApi suspends.
 */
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

    fun getApi(boxId: String): EvlevelOsApi

    /**
     * Like editVpn and setVpnClientEnabled, this returns a VpnClientConfiguration for the client
     * it wrote.
     */
    suspend fun createVpn(boxId: String, vpnClientCreateConfiguration: VpnClientCreateConfiguration): VpnClientConfiguration

    suspend fun editVpn(boxId: String, vpnClientEditConfiguration: VpnClientEditConfiguration): VpnClientConfiguration

    suspend fun getVpnClientApplications(boxId: String): VpnClientApplications

    /**
     * The name is the same key that setVpnClientEnabled takes to pick a configuration.
     */
    suspend fun getVpnClientConfiguration(boxId: String, name: String): VpnClientConfiguration

    suspend fun getVpnClientConfigurations(boxId: String): List<VpnClientConfiguration>

    /**
     * Null when no client is active.
     */
    suspend fun getVpnClientState(boxId: String): VpnClientState?

    suspend fun setVpnClientEnabled(boxId: String, name: String, enable: Boolean): VpnClientConfiguration
}
