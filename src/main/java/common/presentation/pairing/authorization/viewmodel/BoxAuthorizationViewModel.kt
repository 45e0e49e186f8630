/*
 * Drives the screen that asks a discovered box to authorize this app. startPairing requests
 * authorization in the view model's coroutine scope, stores the box in local settings, then marks
 * it current and signals success. onError turns each failure type into a pairing-disabled event, a
 * PairingError with a retry or go-back action, or, for an existing authorization, the same success
 * path. retry replays the app name and version saved by the last startPairing call.
 */
package common.presentation.pairing.authorization.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.box.model.BoxModel
import common.domain.box.usecase.BoxAuthorizationUseCase
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.box.usecase.LocalBoxSettingsUseCase
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.ExceptionType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.authorization.mapper.BoxTypeToDomain
import common.presentation.pairing.error.model.PairingError
import common.presentation.pairing.error.model.PairingErrorAction
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class BoxAuthorizationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxAuthorizationUseCase,
    private val localBoxSettingsUseCase: LocalBoxSettingsUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase,
    private val statsUseCase: AnalyticsPairingUseCase,
    private val boxStatsUseCase: AnalyticsBoxUseCase
) : RequestStatusViewModel(null) {

    /**
     * Read from the saved-state argument "box"; its id and type drive every request and error
     * below.
     */
    @ViewModelArgument("box")
    val discoveredBox: Box by argument()
    val boxType: LiveData<BoxType>
        get() = _boxType
    private val _boxType = MutableLiveData<BoxType>()
    private val _pairingDisabled = SingleLiveEvent<Unit>()
    /**
     * pairingDisabled, quit and pairedBox are one-shot events set to null, since they carry no
     * data, while error is ordinary LiveData that keeps its last value.
     */
    val pairingDisabled: LiveData<Unit> = _pairingDisabled
    private val _error = MutableLiveData<PairingError>()

    /**
     * Set only by startPairing; calling retry before any startPairing throws, because these
     * lateinit properties are still unset.
     */
    private lateinit var appName: String
    private lateinit var appVersion: String

    val error: LiveData<PairingError> = _error

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    /**
     * Runs after _boxType is initialized above; moving this block above that declaration would
     * make _boxType null here.
     */
    init {
        _boxType.value = discoveredBox.type
    }

    private val _pairedBox = SingleLiveEvent<Unit>()
    val pairedBox: LiveData<Unit> = _pairedBox

    /**
     * Also reached from onError, so an already authorized box ends the same way as a fresh
     * pairing.
     */
    fun pairingDone() {
        currentBoxUseCase.setCurrentBox(discoveredBox.id)
        _pairedBox.value = null
    }

    fun startPairing(appName: String, appVersion: String) {
        this.appName = appName
        this.appVersion = appVersion

        // The steps run in order, so if authorize throws, the box is neither stored nor made
        // current.
        viewModelScope.launch(errorHandler) {
            useCase.authorize(
                boxId = discoveredBox.id,
                appName = appName,
                appVersion = appVersion
            )
            with(discoveredBox) {
                localBoxSettingsUseCase.putBox(
                    BoxModel(
                        null,
                        name,
                        id,
                        BoxTypeToDomain(type),
                        true
                    )
                )
            }
            pairingDone()
        }
    }

    override fun onError(item: ExceptionItem) {
        when (item.type) {
            // Treated as success, plus an analytics click.
            CommonExceptionType.ALREADY_AUTHORIZED -> {
                pairingDone()
                statsUseCase.onClick("alreadyPaired")
            }

            CommonExceptionType.NEW_APPS_DENIED -> _pairingDisabled.value =
                null

            // A refusal always offers RETRY.
            CommonExceptionType.APP_AUTHORIZATION_DENIED -> {
                _error.value = PairingError(
                    type = item.type,
                    boxType = discoveredBox.type,
                    action = PairingErrorAction.RETRY
                )
            }

            else -> {
                // Any other failure on a Revolution box is reported as a full disk
                val exceptionType: ExceptionType = if (discoveredBox.type == BoxType.REVOLUTION)
                    // For example, a NEW_APPS_DENIED-like unknown type on a Revolution box becomes
                    // DISK_FULL with GO_BACK, while the same type on another box keeps its type
                    // with RETRY.
                    CommonExceptionType.DISK_FULL
                else
                    item.type
                // A non-Revolution error that is already DISK_FULL also gets GO_BACK.
                _error.value = PairingError(
                    type = exceptionType,
                    boxType = discoveredBox.type,
                    action = if (exceptionType == CommonExceptionType.DISK_FULL) PairingErrorAction.GO_BACK else PairingErrorAction.RETRY
                )
            }
        }
    }

    fun onClose() {
        _quit.value = null
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        boxStatsUseCase.setCurrentScreen(screenClass, "boxAuthorize")
    }

    fun onImageClick() {
        statsUseCase.onClick("needAuthorize", "animation")
    }

    /**
     * Relaunches the full sequence with the stored name and version.
     */
    fun retry() {
        startPairing(appName, appVersion)
    }
}
