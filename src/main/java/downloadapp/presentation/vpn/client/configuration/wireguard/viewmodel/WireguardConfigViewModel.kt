package downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.domain.vpn.usecase.VpnClientUseCase
import downloadapp.presentation.common.exception.mapper.FileExceptionTypeMapper
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.VpnClientConfigurationToWireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationCreateToDomain
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationEditToDomain
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationToCreateValidationDomain
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationToEditValidationDomain
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationToPresentation
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardConfigurationToValidationConfigurationDomain
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardKeyPairToPresentation
import downloadapp.presentation.vpn.client.configuration.wireguard.mapper.WireguardValidityToPresentation
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * Creates a new WireGuard client configuration when vpnConfId is absent, otherwise edits the stored
 * one. The form is filled by hand or from an imported .conf file; the private key can be generated,
 * and the public key shown is always derived from the private key of the form.
 */
class WireguardConfigViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: VpnClientUseCase,
    private val statsUseCase: AnalyticsVpnClientUseCase,
) : RequestStatusViewModel(FileExceptionTypeMapper()) {

    private val boxId: String by argument()
    val vpnConfId: String? by argument()

    /**
     * The configuration as loaded, kept apart from the form (deep copy), for hasChanges and the
     * edit validation.
     */
    private lateinit var initialConfig: WireguardConfiguration

    private val _wireguardForm = MutableLiveData<WireguardForm>()
    val wireguardForm: LiveData<WireguardForm> = _wireguardForm

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _validateStatus = SingleLiveEvent<RequestStatus>()
    val validateStatus: LiveData<RequestStatus> = _validateStatus

    private val _fileError = SingleLiveEvent<Unit>()
    val fileError: LiveData<Unit> = _fileError

    init {
        viewModelScope.launch(errorHandler) {
            setLoading()
            val config = vpnConfId?.let {
                VpnClientConfigurationToWireguardConfiguration()(useCase.getVpnClientConfiguration(boxId, it))
            } ?: WireguardConfiguration.Create(
                description = null,
                local = WireguardConfiguration.Local(privateKey = null, ipAddress = null, dns = null, mtu = ""),
                remote = WireguardConfiguration.Remote(),
            )
            initialConfig = config.deepCopy()
            _wireguardForm.value = WireguardForm(
                configuration = config,
                isConfigValid = isReady(config),
                errors = emptySet(),
                configFileName = null,
                publicKey = config.local.privateKey?.let { useCase.getWireguardKeyPair(it)?.public },
            )
            setDone()
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        if (vpnConfId != null) {
            statsUseCase.setEditWireguardScreen(screenClass)
        } else {
            statsUseCase.setConfigWireguardScreen(screenClass)
        }
    }

    /**
     * Returns false until the initial load has set a form.
     */
    fun hasChanges(): Boolean {
        val toDomain = WireguardConfigurationToValidationConfigurationDomain()
        return _wireguardForm.value?.let { form ->
            VpnClientUseCase.hasConfigChanged(toDomain(initialConfig), toDomain(form.configuration))
        } ?: false
    }

    private fun isReady(config: WireguardConfiguration): Boolean = VpnClientUseCase.isConfigReady(
        when (config) {
            is WireguardConfiguration.Create -> WireguardConfigurationToCreateValidationDomain()(config)
            is WireguardConfiguration.Edit -> WireguardConfigurationToEditValidationDomain()(initialConfig, config)
        }
    )

    /**
     * Applies a change to a copy of the configuration, drops the error of the changed field and
     * computes again whether the form can be validated. Does nothing before the initial load.
     */
    private fun updateConfiguration(
        fixedError: WireguardForm.Error?,
        change: WireguardConfiguration.() -> Unit,
    ) {
        val form = _wireguardForm.value ?: return
        val config = form.configuration.deepCopy().apply(change)
        _wireguardForm.value = form.copy(
            configuration = config,
            isConfigValid = isReady(config),
            errors = form.errors - setOfNotNull(fixedError),
        )
    }

    fun onDescriptionChanged(value: String) = updateConfiguration(null) { description = value }

    /**
     * The typed private key also gives the public key shown under it.
     */
    fun onPrivateKeyChanged(value: String) {
        updateConfiguration(WireguardForm.Error.LOCAL_PRIVATE_KEY) { local.privateKey = value }
        generateKeys(value)
    }

    fun onIpAddressChanged(value: String) =
        updateConfiguration(WireguardForm.Error.LOCAL_IP_FORMAT) { local.ipAddress = value }

    fun onDnsChanged(value: String) =
        updateConfiguration(WireguardForm.Error.LOCAL_DNS_FORMAT) { local.dns = value }

    fun onMtuChanged(value: String) = updateConfiguration(WireguardForm.Error.MTU) { local.mtu = value }

    fun onRemotePublicKeyChanged(value: String) =
        updateConfiguration(WireguardForm.Error.REMOTE_PUBLIC_KEY) { remote.publicKey = value }

    fun onRemotePresharedKeyChanged(value: String) =
        updateConfiguration(WireguardForm.Error.REMOTE_PRESHARED_KEY) { remote.presharedKey = value }

    fun onRemoteIpAddressChanged(value: String) = updateConfiguration(null) { remote.ipAddress = value }

    fun onRemotePortChanged(value: String) =
        updateConfiguration(WireguardForm.Error.REMOTE_PORT) { remote.port = value }

    fun onGenerateKeysButtonClicked() = generateKeys(null)

    /**
     * With no private key, a new key pair replaces the private key of the form; with one, only the
     * public key derived from it is shown (none when it is not a valid key).
     */
    fun generateKeys(privateKey: String?) {
        val form = _wireguardForm.value ?: return
        if (privateKey == null) {
            val keyPair = useCase.generateWireguardKeyPair()
            val newForm = WireguardKeyPairToPresentation()(form, keyPair)
            _wireguardForm.value = newForm.copy(
                isConfigValid = isReady(newForm.configuration),
                errors = newForm.errors - WireguardForm.Error.LOCAL_PRIVATE_KEY,
            )
        } else {
            _wireguardForm.value = form.copy(publicKey = useCase.getWireguardKeyPair(privateKey)?.public)
        }
    }

    fun onSelectFileButtonClicked() {
        _route.value = Route.FilePicker(VpnClientUseCase.CONF_FILES_MIMETYPE)
    }

    fun onClearFileButtonClicked() {
        _wireguardForm.value = _wireguardForm.value?.copy(configFileName = null)
    }

    /**
     * Fills the form with the values of the picked .conf file; the values the file lacks keep
     * what the form holds. A null uri (picker cancelled) changes nothing.
     */
    fun onFilePicked(fileUri: Uri?) {
        val uri = fileUri ?: return
        viewModelScope.launch(errorHandler(_validateStatus, ::fileError)) {
            val form = _wireguardForm.value ?: return@launch
            val fileName = useCase.extractFileMetadata(uri).name
            val config = WireguardConfigurationToPresentation(form.configuration)(useCase.parseConfiguration(uri))
            _wireguardForm.value = form.copy(
                configuration = config,
                isConfigValid = isReady(config),
                errors = emptySet(),
                configFileName = fileName,
                publicKey = config.local.privateKey?.let { useCase.getWireguardKeyPair(it)?.public },
            )
        }
    }

    /**
     * Always returns true: an unreadable, invalid or oversized file shows the file error, any
     * other error goes to the generic onError.
     */
    private fun fileError(exception: ExceptionItem): Boolean {
        when (exception.type) {
            FileExceptionType.INPUT_FILE_ERROR, FileExceptionType.FILE_TOO_BIG -> _fileError.value = Unit
            else -> onError(exception)
        }
        return true
    }

    /**
     * Invalid fields are marked on the form and nothing is sent; otherwise the client is created
     * or edited on the box and the screen quits with its id.
     */
    fun onValidateButtonClicked() {
        val form = _wireguardForm.value ?: return
        val config = form.configuration
        val errors = WireguardValidityToPresentation()(
            useCase.checkWireguardConfiguration(WireguardConfigurationToValidationConfigurationDomain()(config))
        )
        if (errors.isNotEmpty()) {
            _wireguardForm.value = form.copy(errors = errors)
            return
        }
        viewModelScope.launch(errorHandler(_validateStatus)) {
            setLoading(_validateStatus)
            val vpnClientConfiguration = when (config) {
                is WireguardConfiguration.Create -> useCase.createVpn(boxId, WireguardConfigurationCreateToDomain()(config))
                is WireguardConfiguration.Edit -> useCase.editVpn(boxId, WireguardConfigurationEditToDomain()(config))
            }
            _route.value = Route.Quit(config is WireguardConfiguration.Create, vpnClientConfiguration.id)
            setDone(_validateStatus)
        }
    }

    sealed interface Route {
        class FilePicker(val mimeType: Array<String>) : Route
        class Quit(val isCreation: Boolean, val confId: String?) : Route
    }
}
