/*
 * Edits the settings of one box. The stored model for the boxId argument is loaded once, a working
 * copy is exposed through boxSettings, and comparing the two drives canValidate. Setters replace
 * the copy only when a field actually changes, then recheck it. validate persists the copy and
 * routes back when the port is valid; otherwise it attaches the valid port range and stays on the
 * screen. deleteBox removes the box and routes to app start when it was the current box.
 */
package common.presentation.boxlist.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.analytics.common.model.AnalyticsBooleanValue
import common.domain.analytics.common.model.AnalyticsParam
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.box.usecase.LocalBoxSettingsUseCase
import common.presentation.boxlist.settings.model.BoxSettings
import common.presentation.boxlist.settings.model.Route
import common.presentation.common.viewmodel.RequestStatusViewModel

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class BoxSettingsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: LocalBoxSettingsUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase,
    private val statsUseCase: AnalyticsBoxUseCase,
) : RequestStatusViewModel() {
    /**
     * getValue runs on every access. originalData reads it during construction, so the argument
     * must already be in savedStateHandle or construction throws.
     */
    val boxId: String by ArgumentProperty<String, BoxSettingsViewModel>(this)

    private val _boxSettings = MutableLiveData<BoxSettings>()
    val boxSettings: LiveData<BoxSettings> = _boxSettings

    private val _onDelete = SingleLiveEvent<String>()
    val onDelete: LiveData<String> = _onDelete

    private val _canValidate = MutableLiveData(false)
    val canValidate: LiveData<Boolean> = _canValidate

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * The baseline for checkValidate. It is not reassigned here, so edits are always compared with
     * the settings loaded at construction.
     */
    private var originalData = with(useCase) {
        useCase.getBoxSettingsModel(boxId)
    }

    init {
        // Capture initial state
        val userHasSetName = originalData.customName.isNotEmpty()
        // Reported once per ViewModel instance, based on whether the stored custom name is
        // non-empty.
        statsUseCase.setUserProperty(
            AnalyticsParam(
                "has_custom_name",
                if (userHasSetName) AnalyticsBooleanValue.True else AnalyticsBooleanValue.False
            )
        )
        _boxSettings.value = originalData
    }

    fun checkValidate() {
        _boxSettings.value?.let {
            // Editing a field and then restoring its loaded value makes canValidate false again.
            _canValidate.value = it != originalData
        }
    }

    fun deleteBox(boxId: String) {
        // Read before deleteBox so the route reflects the box that was current at deletion time; a
        // null current box routes BACK.
        val currentBox = currentBoxUseCase.getCurrentBox()?.id
        useCase.deleteBox(boxId)
        setDone()
        _route.value = if (currentBox == boxId) Route.APP_START else Route.BACK
    }

    fun onDeleteButtonClicked() {
        _onDelete.value = boxId
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.setCurrentScreen(screenClass, "boxEdit")
    }

    fun setDomain(domain: String) {
        _boxSettings.value?.let {
            // Identical input is ignored, so boxSettings is not re-emitted and the check is not
            // repeated.
            if (domain != it.domain) {
                _boxSettings.value = it.copy(domain = domain)
                checkValidate()
            }
        }
    }

    fun setName(name: String) {
        _boxSettings.value?.let {
            if (name != it.customName) {
                _boxSettings.value = it.copy(customName = name)
                checkValidate()
            }
        }
    }

    fun setPort(port: Int?) {
        _boxSettings.value?.let {
            if (port != it.port) {
                _boxSettings.value = it.copy(port = port)
                checkValidate()
            }
        }
    }

    fun validate() {
        _boxSettings.value?.let {
            viewModelScope.launch(errorHandler) {
                setLoading()
                // A null port counts as invalid, so a cleared port field takes the error branch
                // and shows the valid range.
                val validPort = it.port?.let { port -> useCase.isPortValid(boxId, port) } ?: false
                if (validPort) {
                    _boxSettings.value = _boxSettings.value?.copy(portErrorRange = null)
                    useCase.persistBoxSettingsModel(boxId, it)
                } else {
                    _boxSettings.value = _boxSettings.value?.let { model ->
                        val portRange = useCase.getValidPortRange(boxId)
                        model.copy(portErrorRange = portRange)
                    }
                    // Stay on the screen so the valid port range can be shown
                    setDone()
                    return@launch
                }
                // Logged only after a successful save.
                statsUseCase.onClick("boxEdit", "close", "validate")
                setDone()
                _route.value = Route.BACK
            }
        }
    }
}
