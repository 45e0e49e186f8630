/*
 * Gathers the VPN client operations for one box: reading, creating, editing, enabling and deleting
 * clients through the repository. After reads and changes of the client list, it switches the
 * downloader's VPN use on or off to match whether any client is active. It also size-checks and
 * reads configuration files picked on the phone, parses WireGuard files, makes or derives
 * WireGuard key pairs and validates the WireGuard form. Companion functions decide whether a
 * create or edit form can be submitted by checking required fields, or by comparing initial and
 * updated values with null and "" treated alike.
 */
package downloadapp.domain.vpn.usecase

import android.net.Uri
import android.util.Base64

import downloadapp.data.files.repository.SystemDocumentPickerRepository
import downloadapp.data.vpn.repository.VpnClientRepositoryImpl
import downloadapp.domain.error.model.FileTooBigException
import downloadapp.domain.error.model.WireguardConfFileInvalidException
import downloadapp.domain.notification.repository.LocalFileRepository
import downloadapp.domain.file.model.LocalFile
import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.domain.vpn.model.PptpEncryptionMppe
import downloadapp.domain.vpn.model.VpnClientPasswordEdit
import downloadapp.domain.vpn.model.VpnClients
import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.domain.vpn.model.WireGuardClientConfigurationValidity
import downloadapp.domain.vpn.model.WireguardConfiguration
import downloadapp.domain.vpn.model.WireguardKeyPair
import downloadapp.domain.vpn.repository.VpnClientRepository

import fr.evlevel.android.fbxosapi.api.entity.VPNClientApplication

import java.security.SecureRandom

class VpnClientUseCase(
    repository: VpnClientRepositoryImpl,
    localFileRepository: SystemDocumentPickerRepository
) {
    /**
     * Typed as the interface even though the constructor takes the concrete class; the polling
     * flow and file reader in this package reach the box through this property.
     */
    val repository: VpnClientRepository = repository
    val localFileRepository: LocalFileRepository = localFileRepository

    fun checkLocalIpValidity(value: String?, checkFunction: (String) -> Boolean): Boolean {
        return value?.split(LOCAL_IP_SEPARATOR_REGEX)?.let { it.isNotEmpty() && it.all(checkFunction) }
            ?: false
    }

    /**
     * When configurations is null the list is fetched here, so callers that have just changed a
     * client pass null to see the new state.
     */
    suspend fun enforceApplication(
        boxId: String,
        configurations: List<VpnClientConfiguration>?
    ) {
        val clients = configurations ?: repository.getVpnClientConfigurations(boxId)
        val currentApplications = repository.getVpnClientApplications(boxId)
        //Hide vpn client for grabber if no client is active
        val enableAutodownloadUsingVpn = clients.any {
            it.isActive
        }
        //enforce grabber application state according to active clients
        currentApplications
            .takeIf {
                // Writes only when the current downloader flag differs from the wanted one: active
                // clients with the flag off, or no active client with it on; otherwise nothing is
                // sent.
                enableAutodownloadUsingVpn && it.downloader.not() || enableAutodownloadUsingVpn.not() && it.downloader
            }
            ?.let {
                // Sends a single application entry keyed "fbxgrabberd" carrying the wanted flag,
                // through the box API directly.
                repository.getApi(boxId)
                    .setVpnClientApplications(mapOf("fbxgrabberd" to VPNClientApplication(enableAutodownloadUsingVpn)))
                    .exec()
            }
    }

    /**
     * The saved clients and the state of the active one; the downloader's VPN use is set to match
     * on the way.
     */
    suspend fun getVpnClients(boxId: String): VpnClients {
        val clients = repository.getVpnClientConfigurations(boxId)
        val state = repository.getVpnClientState(boxId)
        // The list just read is passed along, so no second configuration request is made.
        enforceApplication(boxId, clients)
        return VpnClients(clients, state)
    }

    suspend fun getVpnClientConfiguration(boxId: String, id: String): VpnClientConfiguration =
        repository.getVpnClientConfiguration(boxId, id)

    suspend fun createVpn(boxId: String, config: VpnClientCreateConfiguration): VpnClientConfiguration =
        repository.createVpn(boxId, config)

    suspend fun editVpn(boxId: String, config: VpnClientEditConfiguration): VpnClientConfiguration =
        repository.editVpn(boxId, config)

    fun extractFileMetadata(uri: Uri): LocalFile = localFileRepository.extractFileMetadata(uri)

    /**
     * The text of a configuration file picked on the phone, refused over 1 MB like a WireGuard
     * file.
     */
    fun getFileContent(uri: Uri): String {
        assertNotOversized(uri, limit = 1_048_576)
        return localFileRepository.readFile(uri)
    }

    suspend fun setVpnClientEnabled(boxId: String, clientId: String, isEnabled: Boolean) {
        repository.setVpnClientEnabled(boxId, clientId, isEnabled)
        // Called after the change so the refetched list includes the new enabled state.
        enforceApplication(boxId, null)
    }

    suspend fun deleteVpnClient(boxId: String, clientId: String) {
        // Deletion goes straight through the box API, and the downloader flag is recomputed from
        // the remaining clients.
        repository.getApi(boxId).deleteVpnClientConfiguration(clientId).exec()
        enforceApplication(boxId, null)
    }

    suspend fun parseConfiguration(fileUri: Uri): WireguardConfiguration {
        // A file of unknown size counts as 0 bytes and passes this check.
        assertNotOversized(fileUri, limit = 1_048_576) // 1Mb
        // If the file cannot be opened, a WireguardConfFileInvalidException is thrown instead of a
        // parse result.
        return (localFileRepository.openFile(fileUri)?.let {
                WireguardConfigParser.parse(it)
            } ?: throw WireguardConfFileInvalidException(Exception("No data found in wireguard configuration file")))
    }


    /**
     * A new WireGuard key pair: 32 random bytes clamped as a Curve25519 private key, and the public
     * key derived from it, both in base64.
     */
    fun generateWireguardKeyPair(): WireguardKeyPair {
        val privateKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
        // Clears the low three bits of the first byte: 0xFF becomes 0xF8.
        privateKey[0] = (privateKey[0].toInt() and 248).toByte()
        // Evaluated as (b and 127) or 64: the top bit is cleared and the next one set, so 0xFF
        // becomes 0x7F and 0x00 becomes 0x40.
        privateKey[31] = (privateKey[31].toInt() and 127 or 64).toByte()
        return WireguardKeyPair(
            Base64.encodeToString(privateKey, Base64.NO_WRAP),
            Base64.encodeToString(WireguardKeyHelper.generatePublicKey(privateKey), Base64.NO_WRAP)
        )
    }

    /**
     * The pair of a typed base64 private key and its public key; null when the text is not a
     * 32-byte key.
     */
    fun getWireguardKeyPair(privateKey: String): WireguardKeyPair? =
        privateKey.takeIf { it.matches(KEY_PATTERN) }
            ?.let { runCatching { Base64.decode(it, Base64.NO_WRAP) }.getOrNull() }
            ?.takeIf { it.size == 32 }
            ?.let { WireguardKeyPair(privateKey, Base64.encodeToString(WireguardKeyHelper.generatePublicKey(it), Base64.NO_WRAP)) }

    /**
     * Checks the WireGuard form: addresses with their mask and DNS servers (comma-separated lists),
     * keys in base64, the preshared key only when given, MTU and port in their ranges.
     */
    fun checkWireguardConfiguration(config: VpnValidation.Config.Wireguard): WireGuardClientConfigurationValidity {
        // Errors are collected in a set rather than stopping at the first, so the form can flag
        // every bad field at once.
        val errors = mutableSetOf<WireGuardClientConfigurationValidity.Invalid.Error>()
        if (!checkLocalIpValidity(config.localIpAddress, CheckIpWithMaskFunction(this))) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_IP_FORMAT)
        }
        if (!checkLocalIpValidity(config.localDns, CheckIpFunction(this))) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_DNS_FORMAT)
        }
        // A null key fails because null != true; only length and alphabet are checked, not what
        // the text decodes to.
        if (config.localPrivateKey?.matches(KEY_PATTERN) != true) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_PRIVATE_KEY)
        }
        if (config.remotePublicKey?.matches(KEY_PATTERN) != true) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PUBLIC_KEY)
        }
        // An absent or empty preshared key is accepted; only a non-empty one must fit the key
        // pattern.
        if (!config.remotePresharedKey.isNullOrEmpty() && !config.remotePresharedKey.matches(KEY_PATTERN)) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PRESHARED_KEY)
        }
        // Non-numeric or null text fails as well as out-of-range numbers: "1500" is above 1420 and
        // is rejected, while "1420" passes.
        if (config.mtu?.toIntOrNull()?.let { it in MTU_VALID_RANGE } != true) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.MTU)
        }
        // "0" and "65536" fail; "51820" passes.
        if (config.remotePort?.toIntOrNull()?.let { it in PORT_VALID_RANGE } != true) {
            errors.add(WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PORT)
        }
        return if (errors.isEmpty()) {
            WireGuardClientConfigurationValidity.Valid
        } else {
            WireGuardClientConfigurationValidity.Invalid(errors)
        }
    }

    /**
     * Size comes from the file's metadata; a null size is taken as 0, so the file is let through.
     * For example, 2_000_000 > 1_048_576 throws FileTooBigException.
     */
    fun assertNotOversized(fileUri: Uri, limit: Int) {
        localFileRepository.extractFileMetadata(fileUri).size
            .let {
                it ?: 0L
            }
            .let {
                if (it > limit) {
                    throw FileTooBigException(Exception("Oversized file exception $it > $limit"))
                }
            }
    }

    companion object {
        /**
         * A 32-byte key in base64 takes 44 characters: 32 bytes need 11 groups of 4 characters,
         * with one '=' padding at the end.
         */
        const val KEY_LENGTH = 44
        val CONF_FILES_MIMETYPE = arrayOf(
            "text/plain",
            "application/octet-stream",
            "application/force-download"
        )

        /**
         * Matches a comma with optional whitespace either side, so "a ,b" and "a, b" both split
         * into "a" and "b".
         */
        val LOCAL_IP_SEPARATOR_REGEX = "\\s*,\\s*".toRegex()
        /**
         * Mask bits allowed after "/" in a local address; "/0" is rejected.
         */
        val IP_MASK_VALID_RANGE = 1..32
        val MTU_VALID_RANGE = 512..1420
        val PORT_VALID_RANGE = 1..65535
        /**
         * matches() must cover the whole text, so it must be exactly 44 characters from the base64
         * alphabet and '=', with no check of where '=' appears.
         */
        val KEY_PATTERN = "[0-9a-zA-Z/\\+=]{$KEY_LENGTH}".toRegex()

        /**
         * Assumes both configs are of the same kind; a different kind for updated makes the cast
         * throw ClassCastException.
         */
        fun hasConfigChanged(initial: VpnValidation.Config, updated: VpnValidation.Config): Boolean = !when (initial) {
            is VpnValidation.Config.OpenVpn -> same(initial, updated as VpnValidation.Config.OpenVpn)
            is VpnValidation.Config.Pptp -> same(initial, updated as VpnValidation.Config.Pptp)
            is VpnValidation.Config.Wireguard -> same(initial, updated as VpnValidation.Config.Wireguard)
        }

        fun isConfigReady(validation: VpnValidation): Boolean = with(validation) {
            // A create form is ready once its required fields are filled in. An edit form is ready
            // only when something differs from the initial values, so an unchanged edit cannot be
            // submitted.
            when (this) {
                is VpnValidation.OpenVpn -> when (this) {
                    is VpnValidation.OpenVpn.Create -> newConfig.fileUri != null
                    is VpnValidation.OpenVpn.Edit -> {
                        !same(
                            initial,
                            updated
                        )
                    }
                }

                is VpnValidation.Pptp -> when (this) {
                    is VpnValidation.Pptp.Create -> newConfig.hostName?.isNotBlank() == true
                            && newConfig.userName?.isNotBlank() == true
                            && newConfig.password is VpnClientPasswordEdit.Changed

                    is VpnValidation.Pptp.Edit -> {
                        !same(
                            initial,
                            updated
                        )
                    }
                }

                is VpnValidation.Wireguard -> when (this) {
                    is VpnValidation.Wireguard.Create -> newConfig.localIpAddress?.isNotBlank() == true
                            && newConfig.localDns?.isNotBlank() == true
                            && newConfig.localPrivateKey?.isNotBlank() == true

                            && newConfig.remotePublicKey?.isNotBlank() == true
                            && newConfig.remoteIpAddress?.isNotBlank() == true
                            && newConfig.remotePort?.isNotBlank() == true

                            && newConfig.mtu?.isNotBlank() == true
                    is VpnValidation.Wireguard.Edit -> {
                        !same(
                            initial,
                            updated
                        )
                    }
                }
            }
        }

        /**
         * A field left empty in the form equals an absent stored value, so null and "" count as
         * the same text.
         */
        private fun same(initial: VpnValidation.Config.OpenVpn, updated: VpnValidation.Config.OpenVpn): Boolean =
            initial.description.orEmpty() == updated.description.orEmpty()
                    && initial.fileUri == updated.fileUri
                    && initial.userName.orEmpty() == updated.userName.orEmpty()
                    && initial.password == updated.password

        /**
         * Encryption is compared with the helper below rather than with ==.
         */
        private fun same(initial: VpnValidation.Config.Pptp, updated: VpnValidation.Config.Pptp): Boolean =
            initial.description.orEmpty() == updated.description.orEmpty()
                    && initial.hostName.orEmpty() == updated.hostName.orEmpty()
                    && initial.userName.orEmpty() == updated.userName.orEmpty()
                    && initial.password == updated.password
                    && same(initial.encryption, updated.encryption)

        /**
         * Every field is compared as text, so a port typed as "51820" differs from one stored as "
         * 51820".
         */
        private fun same(initial: VpnValidation.Config.Wireguard, updated: VpnValidation.Config.Wireguard): Boolean =
            initial.description.orEmpty() == updated.description.orEmpty()
                    && initial.localIpAddress.orEmpty() == updated.localIpAddress.orEmpty()
                    && initial.localDns.orEmpty() == updated.localDns.orEmpty()
                    && initial.localPrivateKey.orEmpty() == updated.localPrivateKey.orEmpty()
                    && initial.remotePublicKey.orEmpty() == updated.remotePublicKey.orEmpty()
                    && initial.remotePresharedKey.orEmpty() == updated.remotePresharedKey.orEmpty()
                    && initial.remoteIpAddress.orEmpty() == updated.remoteIpAddress.orEmpty()
                    && initial.remotePort.orEmpty() == updated.remotePort.orEmpty()
                    && initial.mtu.orEmpty() == updated.mtu.orEmpty()

        /**
         * The encryption classes have no value equality: the kind and its authentications are
         * compared instead.
         */
        private fun same(initial: PptpEncryptionMppe, updated: PptpEncryptionMppe): Boolean =
            when (initial) {
                is PptpEncryptionMppe.Disable -> updated is PptpEncryptionMppe.Disable
                        && initial.allowedAuthentications.toSet() == updated.allowedAuthentications.toSet()
                is PptpEncryptionMppe.Require -> updated is PptpEncryptionMppe.Require
                        && initial.authentication == updated.authentication
                is PptpEncryptionMppe.Require128 -> updated is PptpEncryptionMppe.Require128
                        && initial.authentication == updated.authentication
            }

    }
}
