/*
 * Drives a form for creating or editing an OpenVPN client configuration on one box. Edit mode is
 * used when a configuration id argument is present, and create mode when it is absent. The init
 * coroutine loads or builds the starting configuration, keeps it as a baseline and publishes it to
 * the form. Each field handler then updates the current configuration and calls checkValidate to
 * recompute isValid. validate uploads the picked file's content, creates or edits the VPN and
 * emits a Quit route; file errors from that step become an InvalidConfigFile error event.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.domain.vpn.usecase.VpnClientUseCase
import downloadapp.presentation.common.exception.mapper.FileExceptionTypeMapper
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.common.model.LocalFileInfo
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToDomain
import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.openvpn.mapper.OpenVpnConfigurationToDomain
import downloadapp.presentation.vpn.client.configuration.openvpn.model.OpenVpnConfiguration
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * Loading and validation share the inherited request status machinery, but validation reports on
 * its own validateStatus channel so the form can tell the two apart.
 */
class OpenVpnConfigViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: VpnClientUseCase,
    private val statsUseCase: AnalyticsVpnClientUseCase
) : RequestStatusViewModel(FileExceptionTypeMapper()) {

    /**
     * The box argument is read through the delegate on every access. A missing value throws with a
     * "Missing argument" message instead of returning null.
     */
    private val boxId: String by RequiredArgumentDelegate(this)
    /**
     * A non-null value switches the whole view model to edit mode: init, setCurrentScreen and
     * analytics all branch on it.
     */
    val vpnConfId: String? by OptionalArgumentDelegate(this)

    /**
     * This is assigned once in the init coroutine and stays the baseline for hasChanges and Edit
     * validation. Reading it before that assignment throws, because the property is lateinit.
     */
    private lateinit var initialConfig: OpenVpnConfiguration

    private val _configuration = MutableLiveData<OpenVpnConfiguration>()
    val configuration: LiveData<OpenVpnConfiguration> = _configuration

    /**
     * Emits FilePicker, EditPassword and Quit requests for the screen to act on.
     */
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _validateStatus = SingleLiveEvent<RequestStatus>()
    val validateStatus: LiveData<RequestStatus> = _validateStatus

    private val _error = SingleLiveEvent<Error>()
    val error: LiveData<Error> = _error

    init {
        viewModelScope.launch(errorHandler) {
            setLoading()
            initialConfig = vpnConfId?.let {
                // The cast assumes that the stored configuration with this id is an OpenVpn one;
                // any other subtype fails here and goes to errorHandler.
                useCase.getVpnClientConfiguration(boxId, it) as VpnClientConfiguration.OpenVpn
            }?.let {
                // Only id, description, userName and isActive come from the stored configuration,
                // so the edit form starts with no file, an Unknown password and isValid false
                // until checkValidate runs.
                OpenVpnConfiguration.Edit(
                    it.id,
                    it.description,
                    it.userName,
                    file = null,
                    password = VpnClientPassword.Unknown,
                    isValid = false,
                    isActive = it.isActive
                )
            } ?: OpenVpnConfiguration.Create()
            // The published configuration starts as the same instance as initialConfig. Later
            // in-place setters on it run before checkValidate replaces it with a copy.
            _configuration.value = initialConfig
            checkValidate()
            setDone()
        }
    }

    /**
     * For example, with vpnConfId "42" this calls setEditOpenVpnScreen; with no id it calls
     * setConfigOpenVpnScreen.
     */
    fun setCurrentScreen(screenClass: KClass<out Any>) {
        (if (vpnConfId != null) statsUseCase::setEditOpenVpnScreen else statsUseCase::setConfigOpenVpnScreen)(screenClass)
    }

    /**
     * This returns false when no configuration is published yet. Otherwise it compares only
     * description, file uri, userName and password; isActive and isValid are not part of the
     * comparison.
     */
    fun hasChanges(): Boolean {
        return _configuration.value?.let { config ->
            VpnClientUseCase.hasConfigChanged(
                VpnValidation.Config.OpenVpn(
                    description = initialConfig.description,
                    fileUri = initialConfig.file?.uri,
                    userName = initialConfig.userName,
                    password = VpnClientPasswordToDomain().invoke(initialConfig.password)
                ),
                VpnValidation.Config.OpenVpn(
                    description = config.description,
                    fileUri = config.file?.uri,
                    userName = config.userName,
                    password = VpnClientPasswordToDomain().invoke(config.password)
                )
            )
        } ?: false
    }

    fun checkValidate() {
        // Each call stores a new copy with isValid recomputed, which also re-emits the value after
        // the in-place field edits done by the callers.
        _configuration.value = _configuration.value?.let { config ->
            when (config) {
                is OpenVpnConfiguration.Create -> {
                    // Create mode judges the new fields on their own, because there is no earlier
                    // configuration to compare with.
                    config.copy(
                        isValid = VpnClientUseCase.isConfigReady(
                            VpnValidation.OpenVpn.Create(
                                newConfig = VpnValidation.Config.OpenVpn(
                                    description = config.description,
                                    fileUri = config.file?.uri,
                                    userName = config.userName,
                                    password = VpnClientPasswordToDomain().invoke(config.password)
                                )
                            )
                        )
                    )
                }
                is OpenVpnConfiguration.Edit -> {
                    // Edit mode passes both the baseline and the current form to isConfigReady, so
                    // readiness can depend on what changed.
                    val toDomain = OpenVpnConfigurationToDomain()
                    config.copy(
                        isValid = VpnClientUseCase.isConfigReady(
                            VpnValidation.OpenVpn.Edit(
                                initial = toDomain.invoke(initialConfig),
                                updated = toDomain.invoke(config)
                            )
                        )
                    )
                }
            }
        }
    }

    fun onDescriptionChanged(text: String?) {
        // If no configuration is published yet, the safe call drops the text and nothing is
        // validated against it.
        _configuration.value?.description = text
        checkValidate()
    }

    fun onUserNameChanged(text: String?) {
        _configuration.value?.userName = text
        checkValidate()
    }

    fun onEditPassword() {
        // A Set password pre-fills the editor with its value. Unknown or any other state opens it
        // empty.
        _configuration.value?.password?.let { password ->
            _route.value = Route.EditPassword(
                when (password) {
                    is VpnClientPassword.Set -> PasswordEdit(password.value, true)
                    else -> PasswordEdit(null, true)
                }
            )
        }
    }

    fun onPasswordChanged(password: VpnClientPassword) {
        _configuration.value?.run {
            // copy is called separately in each branch because each subtype has its own data-class
            // copy.
            _configuration.value = when (this) {
                is OpenVpnConfiguration.Create -> copy(password = password)
                is OpenVpnConfiguration.Edit -> copy(password = password)
            }
        }
        checkValidate()
    }

    fun onPasswordValueChanged(value: String) {
        // Typed password values are applied only in create mode; in edit mode this call changes
        // nothing.
        if (_configuration.value is OpenVpnConfiguration.Create) {
            _configuration.value?.setPassword(VpnClientPassword.Set(value))
            checkValidate()
        }
    }

    fun onSelectFileButtonClicked() {
        _route.value = Route.FilePicker(VpnClientUseCase.CONF_FILES_MIMETYPE)
    }

    fun onClearFileButtonClicked() {
        // apply clears the file on the current instance and reassigns that same instance;
        // checkValidate then stores a fresh copy.
        _configuration.value = _configuration.value?.apply { file = null }
        checkValidate()
    }

    fun validate() {
        // Failures in this coroutine go to validationError and are reported on validateStatus.
        viewModelScope.launch(errorHandler(_validateStatus, ::validationError)) {
            val config = _configuration.value ?: return@launch
            setLoading(_validateStatus)
            // File content is read only when a file uri is set, so an edit without a new file
            // passes null content to editVpn.
            config.file?.uri?.let { uri ->
                useCase.getFileContent(uri)
            }.also {
                val confId = when (config) {
                    is OpenVpnConfiguration.Create -> useCase.createVpn(
                        boxId,
                        VpnClientCreateConfiguration.OpenVpn(
                            config.description,
                            config.userName,
                            (config.password as? VpnClientPassword.Set)?.value,
                            it ?: throw Exception("Configuration file can't be null on creation")
                        )
                    )
                    is OpenVpnConfiguration.Edit -> useCase.editVpn(
                        boxId,
                        VpnClientEditConfiguration.OpenVpn(
                            config.id,
                            config.description,
                            config.userName,
                            VpnClientPasswordToDomain().invoke(config.password),
                            it,
                            config.isActive
                        )
                    )
                }
                // The Quit route carries the id returned by createVpn or editVpn and whether this
                // was a creation.
                _route.value = Route.Quit(config is OpenVpnConfiguration.Create, confId.id)
            }
            setDone(_validateStatus)
        }
    }

    /**
     * Input file errors and oversize files become the single InvalidConfigFile event. Every other
     * type goes to the generic onError.
     */
    private fun validationError(exception: ExceptionItem): Boolean {
        when (exception.type) {
            FileExceptionType.INPUT_FILE_ERROR, FileExceptionType.FILE_TOO_BIG -> {
                _error.value = Error.InvalidConfigFile
            }
            else -> onError(exception)
        }
        return true
    }

    fun onFilePicked(fileUri: Uri?) {
        viewModelScope.launch(errorHandler) {
            // A null uri leaves the configuration and its validity unchanged.
            fileUri?.let { uri ->
                _configuration.value = _configuration.value?.apply {
                    useCase.extractFileMetadata(uri).let {
                        file = LocalFileInfo(
                            uri = it.uri,
                            name = it.name,
                            type = it.mimeType ?: "application/octet-stream"
                        )
                    }
                }
                // This runs after the file is set, so isValid reflects the newly picked file.
                checkValidate()
            }
        }
    }

    sealed interface Route {
        data class FilePicker(val mimeType: Array<String>) : Route
        data class EditPassword(val password: PasswordEdit) : Route
        data class Quit(val isCreation: Boolean, val confId: String) : Route
    }

    /**
     * The only error this view model emits itself; other failures go through the inherited error
     * handling.
     */
    sealed interface Error {
        object InvalidConfigFile : Error
    }
}
