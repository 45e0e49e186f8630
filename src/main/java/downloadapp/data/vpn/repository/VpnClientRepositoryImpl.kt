/*
 * Translates VPN client operations from the domain layer into calls on the box API and turns the
 * replies back into domain configurations. Every public operation first gets an API instance
 * through getApi, so each one works against the configuration loaded for the given box id at that
 * moment. Create and edit build a request from the sealed subtype of their input, send it, and
 * then choose a domain mapper from the type field in the box's reply rather than from the input's
 * subtype. Enabling or disabling a client is a read-modify-write: the stored entry is fetched, its
 * active flag is replaced and the whole entry is sent back as an edit.
 */
package downloadapp.data.vpn.repository

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.vpn.mapper.EncryptionToAllowedAuthData
import downloadapp.data.vpn.mapper.OpenVpnClientCreateToData
import downloadapp.data.vpn.mapper.OpenVpnClientToDomain
import downloadapp.data.vpn.mapper.PasswordEditToData
import downloadapp.data.vpn.mapper.PptpClientEncryptionToData
import downloadapp.data.vpn.mapper.PptpClientToDomain
import downloadapp.data.vpn.mapper.VpnClientConfigurationToData
import downloadapp.data.vpn.mapper.VpnClientStatusToDomain
import downloadapp.data.vpn.mapper.WireguardClientCreateToData
import downloadapp.data.vpn.mapper.WireguardClientEditToData
import downloadapp.data.vpn.mapper.WireguardClientToDomain
import downloadapp.domain.vpn.model.VpnClientApplications
import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.domain.vpn.model.VpnClientState
import downloadapp.domain.vpn.repository.VpnClientRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.OpenVPNConfig
import fr.evlevel.android.fbxosapi.api.entity.PptpConfig
import fr.evlevel.android.fbxosapi.api.entity.VpnClientType
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

/**
 * Maps VPN client domain models to box API requests and back; every call targets the box whose
 * configuration is loaded for the given box id.
 */
class VpnClientRepositoryImpl(
    private val configRepository: FbxConfigurationRepository
) : VpnClientRepository {

    /**
     * Builds the create request for the given subtype, sends it once, and maps the entry the box
     * returns, so the result reflects what the box stored rather than what was sent.
     */
    override suspend fun createVpn(boxId: String,vpnClientCreateConfiguration: VpnClientCreateConfiguration): VpnClientConfiguration {
        val evlevelOsApi = getApi(boxId)
        val vpnClientConfiguration = when(vpnClientCreateConfiguration){
            is VpnClientCreateConfiguration.OpenVpn -> OpenVpnClientCreateToData.invoke(vpnClientCreateConfiguration)
            is VpnClientCreateConfiguration.Pptp -> {
                // For PPTP the request is assembled here because the one encryption setting feeds
                // two fields, the encryption value and the allowed authentication list, which
                // keeps those two consistent.
                val encryption = vpnClientCreateConfiguration.encryption
                VPNClientConfigurationData.createPptp(
                    vpnClientCreateConfiguration.description,
                    PptpConfig(
                        PptpClientEncryptionToData.invoke(encryption),
                        vpnClientCreateConfiguration.password,
                        vpnClientCreateConfiguration.hostName,
                        vpnClientCreateConfiguration.userName,
                        EncryptionToAllowedAuthData().invoke(encryption)
                    )
                )
            }
            is VpnClientCreateConfiguration.Wireguard -> WireguardClientCreateToData().invoke(vpnClientCreateConfiguration)
        }
        val newVPNClientConfiguration = evlevelOsApi.createVpnClientConfiguration(vpnClientConfiguration).exec()
        // Dispatch uses the type reported in the reply, so the mapper always matches the data it
        // receives whatever subtype was requested.
        return when(newVPNClientConfiguration.type){
            VpnClientType.pptp ->{PptpClientToDomain().invoke(newVPNClientConfiguration)}
            VpnClientType.openvpn ->{OpenVpnClientToDomain.invoke(newVPNClientConfiguration)}
            VpnClientType.wireguard->{WireguardClientToDomain.invoke(newVPNClientConfiguration) }
        }
    }

    /**
     * Unlike create, both the OpenVPN and PPTP branches pass the password through
     * PasswordEditToData instead of sending it as given.
     */
    override suspend fun editVpn(
        boxId: String,
        vpnClientEditConfiguration: VpnClientEditConfiguration,
    ): VpnClientConfiguration {
        val evlevelOsApi = getApi(boxId)
        // The id from the edit model is placed inside the OpenVPN and PPTP request data, and it is
        // also used below as the target of the edit call.
        val vpnClientConfigurationData = when(vpnClientEditConfiguration){
            is VpnClientEditConfiguration.OpenVpn -> {
                val configFile = vpnClientEditConfiguration.configFile
                VPNClientConfigurationData.editOpenVpn(
                    vpnClientEditConfiguration.id,
                    vpnClientEditConfiguration.description,
                    OpenVPNConfig(
                        vpnClientEditConfiguration.userName,
                        PasswordEditToData.invoke(vpnClientEditConfiguration.password),
                        // A blank config file is sent as absent
                        if (configFile.isNullOrBlank()) null else configFile
                    )
                )
            }
            is VpnClientEditConfiguration.Pptp -> {
                val encryption = vpnClientEditConfiguration.encryption
                VPNClientConfigurationData.editPptp(
                    vpnClientEditConfiguration.id,
                    vpnClientEditConfiguration.description,
                    PptpConfig(
                        PptpClientEncryptionToData.invoke(encryption),
                        PasswordEditToData.invoke(vpnClientEditConfiguration.password),
                        vpnClientEditConfiguration.hostName,
                        vpnClientEditConfiguration.userName,
                        EncryptionToAllowedAuthData().invoke(encryption)
                    )
                )
            }
            is VpnClientEditConfiguration.Wireguard -> WireguardClientEditToData().invoke(vpnClientEditConfiguration)
        }
        // The edited entry is addressed by the edit model's id, and the box's reply to the edit is
        // what gets mapped and returned.
        val editVPNClientConfiguration = evlevelOsApi.editVpnClientConfiguration(vpnClientEditConfiguration.id,vpnClientConfigurationData).exec()
        return when(editVPNClientConfiguration.type){
            VpnClientType.pptp ->{PptpClientToDomain().invoke(editVPNClientConfiguration)}
            VpnClientType.openvpn ->{
                OpenVpnClientToDomain.invoke(editVPNClientConfiguration)}
            VpnClientType.wireguard->{WireguardClientToDomain.invoke(editVPNClientConfiguration) }
        }
    }

    /**
     * Each operation loads the box configuration for the box id again before getting the API.
     */
    override fun getApi(boxId: String): EvlevelOsApi {
        val config = configRepository.loadBoxConfiguration(boxId)
        return EvlevelOsService.get(config)
    }

    /**
     * Only the entry under the given key is read; if that entry is missing, or its useVpn value is
     * null, the result reports false.
     */
    override suspend fun getVpnClientApplications(boxId: String): VpnClientApplications {
        val applications = getApi(boxId).getVpnClientApplications().exec()
        return VpnClientApplications(applications["fbxgrabberd"]?.useVpn ?: false)
    }

    override suspend fun getVpnClientConfiguration(
        boxId: String,
        name: String
    ): VpnClientConfiguration {
        val vpnClientConfiguration = getApi(boxId).getVpnClientConfiguration(name).exec()
        return when(vpnClientConfiguration.type){
            VpnClientType.pptp ->{PptpClientToDomain().invoke(vpnClientConfiguration)}
            VpnClientType.openvpn ->{OpenVpnClientToDomain.invoke(vpnClientConfiguration)}
            VpnClientType.wireguard->{WireguardClientToDomain.invoke(vpnClientConfiguration) }
        }
    }

    override suspend fun getVpnClientConfigurations(
        boxId: String
    ): List<VpnClientConfiguration> {
        // mapTo keeps the box's order, and an empty reply gives an empty list.
        val vpnClientConfigurations = getApi(boxId).getVpnClientConfigurations().exec()
        // One PPTP mapper is created and reused for every item, while the OpenVPN and Wireguard
        // mappers are invoked without being constructed.
        val pptpClientToDomain = PptpClientToDomain()
        return vpnClientConfigurations.mapTo(ArrayList()) { vpnClientConfiguration ->
            when(vpnClientConfiguration.type){
                VpnClientType.pptp -> pptpClientToDomain.invoke(vpnClientConfiguration)
                VpnClientType.openvpn -> OpenVpnClientToDomain.invoke(vpnClientConfiguration)
                VpnClientType.wireguard -> WireguardClientToDomain.invoke(vpnClientConfiguration)
            }
        }
    }

    /**
     * The mapper's result is returned unchanged, so any null it produces reaches the caller, who
     * must handle it.
     */
    override suspend fun getVpnClientState(boxId: String): VpnClientState? {
       val vpnClientStatuses = getApi(boxId).getVpnClientStatus().exec()
        return VpnClientStatusToDomain().invoke(vpnClientStatuses)
    }

    /**
     * Both requests go through one API instance: the entry is read by name, copied with only
     * active changed, and sent back as an edit addressed by the same name.
     */
    override suspend fun setVpnClientEnabled(
        boxId: String,
        name: String,
        enable: Boolean
    ): VpnClientConfiguration {
        val api = getApi(boxId)
        val configuration = api.getVpnClientConfiguration(name).exec()
        // Every other field is resent exactly as the box returned it; for example, passing true
        // for a disabled client resends its stored settings with only active set to true.
        val modifiedConfig = configuration.copy(active = enable)

        // The whole modified entry is converted back into request data, so the edit carries the
        // full configuration and not just the flag.
        val vpnClientConfigurationData = VpnClientConfigurationToData().invoke(modifiedConfig)
        val editVPNClientConfiguration = api.editVpnClientConfiguration(name,vpnClientConfigurationData).exec()
        // As in create and edit, the mapper is chosen by the type in the box's reply to the edit.
        return when(editVPNClientConfiguration.type){
            VpnClientType.pptp ->{PptpClientToDomain().invoke(editVPNClientConfiguration)}
            VpnClientType.openvpn ->{OpenVpnClientToDomain.invoke(editVPNClientConfiguration)}
            VpnClientType.wireguard->{WireguardClientToDomain.invoke(editVPNClientConfiguration) }
        }
    }

}
