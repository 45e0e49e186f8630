/*
 * Drives the screen for choosing a disk partition as main storage. On creation it loads the
 * partition state for the disk and box ids held in saved state, maps it for display, and either
 * routes straight to the end screen or leaves the choice to the user. Validating saves the
 * partition path as the box's system configuration and then routes to folders, while cancelling
 * routes to the end screen. Loading uses the base class status, and the validate action tracks its
 * own status.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.box.model.SystemConfiguration
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.disk.diskdefault.mapper.PartitionMainStorageStateToPresentation
import downloadapp.presentation.onboarding.disk.diskdefault.model.PartitionMainStorageState
import downloadapp.presentation.onboarding.disk.diskdefault.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class DiskDefaultViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase
) : RequestStatusViewModel(null) {
    /**
     * Each access reads the saved state through the delegate; a missing key throws
     * IllegalArgumentException, which inside retry reaches errorHandler.
     */
    val boxId: String by BoxIdArgumentProperty<String, Any>(this)
    private val diskId: Long by DiskIdArgumentProperty<Long, Any>(this)
    private val _partitionState = MutableLiveData<PartitionMainStorageState>()
    val partitionState : LiveData<PartitionMainStorageState> = _partitionState
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route
    private val _actionStatus = MutableLiveData(RequestStatus.IDLE)
    private val actionStatus: LiveData<RequestStatus> = _actionStatus

    /**
     * Runs after the property initializers above, so the LiveData fields already exist when retry
     * writes to them.
     */
    init {
        retry()
    }

    fun retry() {
        // Loads the partition state, at creation and on retry. If the user cannot set main
        // storage, the screen jumps to its end route and setDone is never called.
        viewModelScope.launch(errorHandler) {
            setLoading()

            _partitionState.value =
                PartitionMainStorageStateToPresentation().invoke(
                    useCase.getPartitionMainStorageState(diskId, boxId)
                )
                    .also {
                        if(!it.canSetUserMainStorage) {
                            gotToEnd(it)
                        } else {
                            setDone()
                        }
                    }
        }
    }

    /**
     * Does nothing when the state is null, such as a cancel before loading ends. A USB partition
     * routes to UsbAdvice, any other to DiskDone.
     */
    fun gotToEnd(it: PartitionMainStorageState?) {
        it?.let {
            _route.value =
                if(it.isUsb) Route.UsbAdvice(it.partition) else Route.DiskDone(it.partition)
        }
    }

    /**
     * Emits no route if no partition state has been loaded.
     */
    private fun goToFolders() {
        _partitionState.value?.let {
            _route.value = Route.Folders(it.partition)
        }
    }

    fun onCancelButtonClicked() {
        gotToEnd(_partitionState.value)
    }

    fun onValidateButtonClicked() {
        viewModelScope.launch(errorHandler(_actionStatus)) {
                // A null anywhere in this chain throws, and errorHandler(_actionStatus) receives
                // it; the action is marked loading only once a path exists.
                _partitionState.value?.partition?.partition?.path?.let {path->
                setLoading(_actionStatus)

                val cleanPath = PathUtils.cleanSeparators(path)
                useCase.setSystemConfiguration(
                    boxId,
                    SystemConfiguration(cleanPath)
                )
                // Reached only if setSystemConfiguration returns without throwing.
                goToFolders()
            } ?: throw IllegalArgumentException("Missing partition path")
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // The screen name is fixed, whatever class is passed.
        statUseCase.setCurrentScreen(screenClass, "storageSetMain")
    }
}
