/*
 * Backs the photo sync settings screen for the box whose id comes from the navigation arguments.
 * On creation it either sends the user to the permission flow or loads the settings. Loading
 * publishes the mapped settings, then keeps collecting background work progress to patch that
 * state. User actions write through the use case, then reload settings and restart or cancel the
 * sync work. Navigation and the destination confirmation are sent as single events rather than as
 * lasting state.
 */
package downloadapp.presentation.photosync.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.photosync.permission.model.PermissionResult
import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager
import downloadapp.presentation.photosync.settings.mapper.PhotoSyncSettingsStateUpdater
import downloadapp.presentation.photosync.settings.mapper.PhotoSyncSettingsToPresentation
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PhotoSyncSettingsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PhotoSyncUseCase,
    private val photoSyncWorkManager: PhotoSyncWorkManager,
    private val statsUseCase: AnalyticsPhotoSyncUseCase
) : RequestStatusViewModel() {

    /**
     * Navigation targets sent through route; the view decides how each one is shown.
     */
    sealed interface Route {
        object Permission : Route
        class DestinationPicker(sourcePath: String) : Route {
            /**
             * Selection-only operation with no source files, starting at the given path, typically
             * the current destination.
             */
            val operation = FileOperation(
                sourceFiles = emptyList(),
                sourcePath = sourcePath,
                sourcePathType = PathType.DEFAULT,
                type = FileOperation.Type.SELECT_PHOTOSYNC_PATH
            )
        }
        class NetworkUsagePicker(val networkUsage: PhotoSyncSettings.NetworkUsage) : Route
        object FolderSelection : Route
        object Quit : Route
    }

    /**
     * Current load-and-collect coroutine; each load cancels it first, so only one collector
     * updates the settings at a time.
     */
    private var stateJob: Job? = null

    private val _syncSettings = MutableLiveData<PhotoSyncSettings>()
    val syncSettings: LiveData<PhotoSyncSettings> = _syncSettings

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val settingsMapper = PhotoSyncSettingsToPresentation()
    private val stateMapper = PhotoSyncSettingsStateUpdater()
    private val _showDestinationChangeConfirmation = SingleLiveEvent<Unit>()
    val showDestinationChangeConfirmation: LiveData<Unit> = _showDestinationChangeConfirmation

    val boxId: String by argument()

    /**
     * Permissions are read once here; the settings load waits until they are granted, either now
     * or through onPermissionResult.
     */
    init {
        setLoading()
        val arePermissionGranted = useCase.arePermissionsGranted
        if (!arePermissionGranted) {
            _route.value = Route.Permission
        }
        if (arePermissionGranted) {
            fetchSettings()
        }
    }

    /**
     * Ignored until settings exist; the loading state is cleared on every progress update, even
     * when nothing changed.
     */
    private fun onPhotoSyncProgress(progress: PhotoSyncProgress) {
        syncSettings.value?.let { settings ->
            stateMapper(settings, progress)?.let { _syncSettings.value = it } ?: run {
                // The state could not be updated from the progress, reload the settings
                fetchSettings()
            }
        }
        setDone()
    }

    fun fetchSettings() {
        stateJob?.cancel()
        // Failures go to the base class's errorHandler.
        stateJob = viewModelScope.launch(errorHandler) {
            val state = useCase.getPhotoSyncSettings(boxId).let(settingsMapper)
            _syncSettings.value = state
            // Keeps collecting until the job is cancelled or the flow ends, so this job stays
            // alive after the first load.
            photoSyncWorkManager.getWorkState(boxId).collect { onPhotoSyncProgress(it) }
        }
    }

    fun onDestinationFolderClicked() {
        _showDestinationChangeConfirmation.call()
    }

    fun onDestinationchangeConfirmed() {
        // Does nothing before the settings are loaded.
        val syncSettings = syncSettings.value ?: return
        _route.value = Route.DestinationPicker(syncSettings.destinationFolder.fullPath)
    }

    fun onDestinationPathSelected(result: FileOperationResult?) {
        (result as? FileOperationResult.WithDestination)?.takeIf { it.state == FileOperationResult.State.SUCCESS }?.destination?.let {
            viewModelScope.launch {
                // The new path is saved before the reload and the work restart begin, so both see
                // it.
                useCase.setSyncDestination(boxId, it.path)
                fetchSettings() // Refresh settings view data
                updateSyncWork()
            }
        }
    }

    fun onEnabledSwitchClicked() {
        (_syncSettings.value)?.also {
            // Toggles from the value on screen; with no settings loaded nothing is written, yet
            // the reload and work update still run.
            useCase.setPhotoSyncEnabled(boxId, !it.isEnabled)
        }
        fetchSettings()
        updateSyncWork()

    }

    fun onEnableVideoSwitchClicked() {
        (_syncSettings.value)?.also { settings ->
            val newState = !settings.isVideoEnabled
            useCase.setVideoSyncEnabled(boxId, newState)
            // Shown immediately, before the reload brings back the stored value.
            _syncSettings.value = settings.copy(isVideoEnabled = newState)
        }
        fetchSettings()
        updateSyncWork()
    }

    fun onFolderSelectionClicked() {
        _route.value = Route.FolderSelection
    }

    fun onNetworkUsageClicked() {
        (_syncSettings.value)?.also {
            _route.value = Route.NetworkUsagePicker(it.networkUsage)
        }
    }

    /**
     * Updates only the local copy and the work, with no reload.
     */
    fun onNetworkUsageSelected(networkUsage: PhotoSyncSettings.NetworkUsage) {
        _syncSettings.value?.also {
            _syncSettings.value = it.copy(networkUsage = networkUsage)
        }

        // Stored as a flag: WIFI_ONLY maps to true and any other choice to false.
        useCase.setUseWifiOnly(boxId, networkUsage == PhotoSyncSettings.NetworkUsage.WIFI_ONLY)
        updateSyncWork()
    }

    fun onPermissionResult(result: PermissionResult) {
        when (result) {
            PermissionResult.GRANTED -> fetchSettings()
            // A refusal closes the screen.
            PermissionResult.DENIED -> _route.value = Route.Quit
        }
    }

    /**
     * Reports this screen to analytics under a fixed name.
     */
    fun setCurrentScreen(screenClass: KClass<*>) = statsUseCase.setCurrentScreen(
        screenClass,
        "mediaBackupSettings"
    )

    // Starts the sync work when enabled, cancels it otherwise
    fun updateSyncWork() {
        // Runs in its own coroutine, so the caller does not wait, and it may overlap a settings
        // reload.
        viewModelScope.launch {
            photoSyncWorkManager.restartOrCancelWork(boxId)
        }
    }
}
