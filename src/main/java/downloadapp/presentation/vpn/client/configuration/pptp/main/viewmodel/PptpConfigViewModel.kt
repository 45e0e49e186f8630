/*
 * Drives a screen that creates a new PPTP VPN client configuration or edits an existing one on a
 * box. The init coroutine loads the saved configuration as an Edit, or builds a blank Create, and
 * keeps it both as initialConfig and as the live configuration. UI callbacks change fields either
 * in place or through copy(), and then call checkValidate, which recomputes isValid through
 * VpnClientUseCase and publishes a new instance. Pickers, password editing and leaving the screen
 * are requested through one-shot Route events. validate() checks the host name, then calls
 * createVpn or editVpn; a bad host comes back through onError as a field error rather than a
 * generic failure.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.viewmodel

import android.net.InetAddresses
import android.os.Build
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.domain.vpn.usecase.VpnClientUseCase
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToDomain
import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.pptp.main.mapper.PptpConfigurationToDomain
import downloadapp.presentation.vpn.client.configuration.pptp.main.mapper.PptpEncryptionToDomainMapper
import downloadapp.presentation.vpn.client.configuration.pptp.main.mapper.PptpEncryptionToPresentationMapper
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpConfiguration
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class PptpConfigViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: VpnClientUseCase,
    private val statsUseCase: AnalyticsVpnClientUseCase,
) : RequestStatusViewModel() {
    private val boxId: String by argument()
    /**
     * A null id means creation mode. It picks the Create branch in init and the analytics screen
     * in setCurrentScreen.
     */
    val vpnConfId: String? by argument()

    /**
     * Assigned only inside the init coroutine. Its readers (the Edit branch of checkValidate and
     * hasChanges) first need _configuration to hold a value, and that value is set only after this
     * field is assigned.
     */
    private lateinit var initialConfig: PptpConfiguration
    private val _configuration = MutableLiveData<PptpConfiguration>()
    val configuration: LiveData<PptpConfiguration> = _configuration

    /**
     * Starts as an empty set rather than null, so the toMutableSet() chains in onHostNameChanged
     * and onError get a set to change instead of short-circuiting to null.
     */
    private val _fieldError = MutableLiveData<Set<Error>>(emptySet())
    val fieldError: LiveData<Set<Error>> = _fieldError

    fun checkValidate() {
        _configuration.value =
            when (val configValue = _configuration.value) {
                is PptpConfiguration.Create -> {
                    // copy() gives LiveData a new instance on every check, so observers see each
                    // isValid update even after in-place field edits.
                    configValue.copy(
                        isValid =
                            VpnClientUseCase.isConfigReady(
                                VpnValidation.Pptp.Create(
                                    newConfig =
                                        VpnValidation.Config.Pptp(
                                            description = configValue.description,
                                            hostName = configValue.hostName,
                                            userName = configValue.userName,
                                            password = VpnClientPasswordToDomain().invoke(configValue.password),
                                            encryption = PptpEncryptionToDomainMapper().invoke(configValue.encryption),
                                        ),
                                ),
                            ),
                    )
                }

                is PptpConfiguration.Edit -> {
                    // The Edit check passes both the loaded and the current configuration, so the
                    // use case judges readiness from the pair rather than from the current fields
                    // alone.
                    configValue.copy(
                        isValid =
                            VpnClientUseCase.isConfigReady(
                                VpnValidation.Pptp.Edit(
                                    initial = PptpConfigurationToDomain().invoke(initialConfig),
                                    updated = PptpConfigurationToDomain().invoke(configValue),
                                ),
                            ),
                    )
                }

                // Before loading finishes there is nothing to validate, and the value stays null.
                null -> null
            }
    }

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        // Failures in this block go to errorHandler, including the cast below if the stored
        // configuration is not PPTP.
        viewModelScope.launch(errorHandler) {
            setLoading()
            initialConfig =
                vpnConfId?.let { vpnConfId ->
                    val pptp = useCase.getVpnClientConfiguration(boxId, vpnConfId) as VpnClientConfiguration.Pptp
                    // Password starts as Unknown here; nothing from the fetched configuration
                    // fills it.
                    PptpConfiguration.Edit(
                        id = pptp.id,
                        encryption = PptpEncryptionToPresentationMapper().invoke(pptp.encryption),
                        description = pptp.description,
                        hostName = pptp.remoteHost,
                        userName = pptp.userName,
                        isActive = pptp.isActive,
                        password = VpnClientPassword.Unknown,
                    )
                } ?: PptpConfiguration.Create(
                    encryption = PptpEncryption.Require128,
                    description = null,
                    hostName = null,
                    userName = null,
                    password = VpnClientPassword.Unknown,
                )
            // Publishing only after initialConfig is assigned keeps the Edit branch of
            // checkValidate from reading an unassigned lateinit.
            _configuration.value = initialConfig
            checkValidate()
            setDone()
        }
    }

    /**
     * Does nothing before loading. Only a Set password is prefilled into PasswordEdit; Unknown and
     * any other state open the editor with null.
     */
    fun onEditPassword() {
        _route.value =
            Route.EditPassword(
                password =
                    when (val currentValue = _configuration.value?.password ?: return) {
                        is VpnClientPassword.Set -> PasswordEdit(currentValue.value, true)
                        else -> PasswordEdit(null, true)
                    },
            )
    }

    fun onUserNameChanged(value: String?) {
        // This in-place write does not notify observers by itself; the copy made in checkValidate
        // is what republishes the changed field.
        _configuration.value?.userName = value
        checkValidate()
    }

    fun onHostNameChanged(value: String?) {
        _configuration.value?.hostName = value
        // Any edit clears a pending host-name error. The set is rewritten only when the error is
        // present, so unrelated edits do not emit a new set.
        if (_fieldError.value?.contains(Error.INVALID_HOST_NAME) == true) {
            _fieldError.value = _fieldError.value?.toMutableSet()?.apply { remove(Error.INVALID_HOST_NAME) }
        }
        checkValidate()
    }

    fun onEncryptionSelected() {
        _route.value =
            Route.EncryptionPicker(
                encryption = _configuration.value?.encryption ?: return,
            )
    }

    /**
     * Authentication choice applies only to Disable encryption; for any other encryption this call
     * emits no route.
     */
    fun onAuthenticationSelected() {
        val encryption = _configuration.value?.encryption ?: return

        if (encryption is PptpEncryption.Disable) {
            _route.value =
                Route.AuthenticationPicker(
                    allowedAuthentications = encryption.allowedAuthentications.toTypedArray(),
                )
        }
    }

    fun onDescriptionChanged(value: String?) {
        _configuration.value?.description = value
        checkValidate()
    }

    fun validate() {
        viewModelScope.launch(errorHandler) {
            val config = _configuration.value ?: return@launch
            setLoading()
            config.hostName?.let { hostName ->
                val isIpHost =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        InetAddresses.isNumericAddress(hostName)
                    } else {
                        Patterns.IP_ADDRESS.matcher(hostName).matches()
                    }
                if (!Patterns.DOMAIN_NAME.matcher(hostName).matches() && !isIpHost) {
                    // Thrown inside the coroutine, so it reaches onError. onError records
                    // INVALID_HOST_NAME and calls setDone to end loading.
                    throw HostNameException
                }
            }

            val vpnClientConfiguration =
                when (config) {
                    is PptpConfiguration.Create -> {
                        useCase.createVpn(
                            boxId = boxId,
                            config =
                                VpnClientCreateConfiguration.Pptp(
                                    encryption = PptpEncryptionToDomainMapper().invoke(config.encryption),
                                    description = config.description,
                                    hostName = config.hostName,
                                    userName = config.userName,
                                    password = (config.password as? VpnClientPassword.Set)?.value,
                                ),
                        )
                    }

                    is PptpConfiguration.Edit -> {
                        useCase.editVpn(
                            boxId = boxId,
                            config =
                                VpnClientEditConfiguration.Pptp(
                                    id = config.id,
                                    description = config.description,
                                    hostName = config.hostName,
                                    userName = config.userName,
                                    password = VpnClientPasswordToDomain().invoke(config.password),
                                    encryption = PptpEncryptionToDomainMapper().invoke(config.encryption),
                                    isActive = config.isActive,
                                ),
                        )
                    }
                }
            // The id comes from the configuration the use case returns, not from the local model.
            _route.value = Route.Quit(isCreation = config is PptpConfiguration.Create, confId = vpnClientConfiguration.id)
            setDone()
        }
    }

    /**
     * Compares description, host, user, password and encryption of the loaded and current
     * configuration; id and isActive are not part of it. Returns false while nothing is loaded.
     */
    fun hasChanges() =
        _configuration.value?.let { currentValue ->
            VpnClientUseCase.hasConfigChanged(
                initial =
                    VpnValidation.Config.Pptp(
                        description = initialConfig.description,
                        hostName = initialConfig.hostName,
                        userName = initialConfig.userName,
                        password = VpnClientPasswordToDomain().invoke(initialConfig.password),
                        encryption = PptpEncryptionToDomainMapper().invoke(initialConfig.encryption),
                    ),
                updated =
                    VpnValidation.Config.Pptp(
                        description = currentValue.description,
                        hostName = currentValue.hostName,
                        userName = currentValue.userName,
                        password = VpnClientPasswordToDomain().invoke(currentValue.password),
                        encryption = PptpEncryptionToDomainMapper().invoke(currentValue.encryption),
                    ),
            )
        } ?: false

    /**
     * A singleton, so onError can match it by identity in the when branch.
     */
    object HostNameException : Exception()

    sealed interface Route {
        class AuthenticationPicker(val allowedAuthentications: Array<PptpAuthenticationType>) : Route

        class EncryptionPicker(val encryption: PptpEncryption) : Route

        class Quit(val isCreation: Boolean, val confId: String?) : Route

        class EditPassword(val password: PasswordEdit) : Route
    }

    enum class Error {
        INVALID_HOST_NAME,
    }

    /**
     * Turns HostNameException into the INVALID_HOST_NAME field error. All other exceptions go to
     * the base class handler.
     */
    override fun onError(error: ExceptionItem) {
        when (error.exception) {
            HostNameException -> {
                _fieldError.value = _fieldError.value?.toMutableSet()?.apply { add(Error.INVALID_HOST_NAME) }
                setDone()
            }

            else -> super.onError(error)
        }
    }

    /**
     * Ignored unless the current encryption is Disable. The new list replaces the whole Disable
     * value, so the previous allowed authentications are discarded.
     */
    fun setAllowedAuthentications(authentications: List<PptpAuthenticationType>) {
        val currentValue = configuration.value ?: return
        if (currentValue.encryption !is PptpEncryption.Disable) return

        _configuration.value =
            when (currentValue) {
                is PptpConfiguration.Create -> {
                    currentValue.copy(
                        encryption = PptpEncryption.Disable(allowedAuthentications = authentications),
                    )
                }

                is PptpConfiguration.Edit -> {
                    currentValue.copy(
                        encryption = PptpEncryption.Disable(allowedAuthentications = authentications),
                    )
                }
            }
        checkValidate()
    }

    /**
     * Replacing the encryption with a non-Disable value also drops any authentication list that
     * was stored in the old Disable value.
     */
    fun setEncryption(encryption: PptpEncryption) {
        _configuration.value =
            when (val configValue = configuration.value) {
                is PptpConfiguration.Create -> configValue.copy(encryption = encryption)
                is PptpConfiguration.Edit -> configValue.copy(encryption = encryption)
                null -> null
            }
        checkValidate()
    }

    /**
     * Typing a password directly applies only in creation mode; edits go through
     * onPasswordChanged. Example: "" stores Unknown, while "abc" stores Set("abc").
     */
    fun onPasswordValueChanged(value: String) {
        if (_configuration.value !is PptpConfiguration.Create) return
        _configuration.value?.password =
            when {
                value.isEmpty() -> {
                    VpnClientPassword.Unknown
                }

                else -> {
                    VpnClientPassword.Set(value)
                }
            }
        checkValidate()
    }

    /**
     * A new instance is published, unlike the in-place field writes. checkValidate runs even when
     * no configuration is loaded, and then it only keeps null.
     */
    fun onPasswordChanged(password: VpnClientPassword) {
        _configuration.value?.let { value ->
            _configuration.value =
                when (value) {
                    is PptpConfiguration.Create -> value.copy(password = password)
                    is PptpConfiguration.Edit -> value.copy(password = password)
                }
        }
        checkValidate()
    }

    /**
     * Reports the edit screen when a configuration id was given, otherwise the creation screen,
     * passing the same screen class to either method.
     */
    fun setCurrentScreen(screenClass: KClass<out Any>) {
        (vpnConfId?.let { statsUseCase::setEditPptpScreen } ?: statsUseCase::setConfigPptpScreen).invoke(screenClass)
    }
}
