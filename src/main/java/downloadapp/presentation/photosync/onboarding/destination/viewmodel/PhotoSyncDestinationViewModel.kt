/*
 * View model for the photo sync onboarding step where a destination folder is chosen for one box.
 * On creation it loads a suggested destination for boxId into destination. The user can keep that
 * suggestion and give it a folder name, or open a picker through route and pass its result back to
 * onDestinationPathSelected, which swaps in a custom destination. Validation saves the
 * destination, marks onboarding done, starts the sync and routes to Settings, with progress
 * reported through actionStatus.
 */
package downloadapp.presentation.photosync.onboarding.destination.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.photosync.onboarding.destination.mapper.PhotoSyncDestinationSuggestionToPresentation
import downloadapp.presentation.photosync.onboarding.destination.model.PhotoSyncDestination
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PhotoSyncDestinationViewModel internal constructor(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PhotoSyncUseCase,
    private val filePathUseCase: FilePathUseCase,
    private val photoSyncWorkManager: PhotoSyncWorkManager,
    private val statsUseCase: AnalyticsPhotoSyncUseCase,
) : RequestStatusViewModel() {

    sealed interface Route {
        /**
         * Wraps the starting folder in a file operation that has no files and uses the photo sync
         * path selection type.
         */
        class DestinationPicker(sourcePath: String) : Route {
            val operation = FileOperation(
                listOf(),
                sourcePath,
                PathType.DEFAULT,
                FileOperation.Type.SELECT_PHOTOSYNC_PATH
            )
        }

        object Settings : Route
    }

    /**
     * Identifies the box for every use case call and is read from the screen arguments.
     */
    private val boxId: String by argument()

    private val _destination = MutableLiveData<PhotoSyncDestination>()
    val destination: LiveData<PhotoSyncDestination>
        get() = _destination
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route>
        get() = _route

    private val _actionStatus = MutableLiveData<RequestStatus>()
    val actionStatus: LiveData<RequestStatus>
        get() = _actionStatus

    /**
     * Folder name for the suggested destination; it must be set before validation when the
     * destination is Suggested.
     */
    private var suggestedSyncFolder: String? = null

    init {
        setLoading()
        // A failure is reported through errorHandler, so setDone is reached only after the
        // suggestion has loaded and been mapped.
        viewModelScope.launch(errorHandler) {
            val deferJob = async { useCase.getSuggestedDestination(boxId) }
            _destination.value = PhotoSyncDestinationSuggestionToPresentation().invoke(deferJob.await())
            setDone()
        }
    }

    fun onDestinationPathSelected(result: FileOperationResult.WithDestination) {
        // A failed or cancelled pick, or one without a destination, leaves the current model
        // unchanged.
        val success = result.takeIf { it.state == FileOperationResult.State.SUCCESS } ?: return
        val destination = success.destination ?: return
        val path = destination.path
        val partitionPath = PathUtils.getPartitionPath(path)
        val name = PathUtils.getName(partitionPath)
        // Does nothing until the suggestion has loaded, because the custom destination copies
        // hasMultiplePartitions from the current model.
        val model = _destination.value ?: return
        _destination.value = PhotoSyncDestination(
            hasMultiplePartitions = model.hasMultiplePartitions,
            destination = PhotoSyncDestination.Destination.Custom(
                destination.newPath,
                path,
                name,
            )
        )
    }

    fun onPhotoFolderName(name: String) {
        // Names typed while a custom destination is shown are ignored.
        if (_destination.value?.destination !is PhotoSyncDestination.Destination.Suggested) return
        suggestedSyncFolder = name
    }

    fun onSelectDestinationButtonClicked() {
        val model = _destination.value ?: return
        // The picker opens on the current folder: fullPath for Custom, path for Suggested.
        val path = when (val destination = model.destination) {
            is PhotoSyncDestination.Destination.Custom -> destination.fullPath
            is PhotoSyncDestination.Destination.Suggested -> destination.path
        }
        _route.value = Route.DestinationPicker(path)
    }

    fun onValidateButtonClicked() {
        val model = _destination.value ?: return
        // Errors here are reported through actionStatus, not the screen's own loading status.
        viewModelScope.launch(errorHandler(_actionStatus)) {
            setLoading(_actionStatus)
            when (val destination = model.destination) {
                is PhotoSyncDestination.Destination.Custom -> {
                    useCase.setSyncDestination(boxId, destination.fullPath)
                }
                is PhotoSyncDestination.Destination.Suggested -> {
                    // Throwing here ends the coroutine before onboarding is marked done.
                    val folderName = suggestedSyncFolder ?: throw IllegalStateException("Suggested photo folder not set")
                    // The suggested destination is the chosen folder name inside the suggested path
                    val path = PathUtils.format(destination.path, folderName)
                    // Unlike Custom, this path stores the setting through the repository and then
                    // creates the folders.
                    useCase.settingsRepository.setSyncDestination(boxId, path)
                    useCase.createDestinationFolders(boxId, path, setOf())
                }
            }
            useCase.setOnboardingDone(boxId)
            // Runs as a separate coroutine, so setDone does not wait for startSync. The Settings
            // route is emitted only after startSync returns.
            viewModelScope.launch {
                photoSyncWorkManager.startSync(boxId)
                _route.value = Route.Settings
            }
            setDone(_actionStatus)
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // Tags the screen with a fixed analytics name.
        statsUseCase.repository.setCurrentScreen(screenClass, "mediaBackupStartSetTarget")
    }
}
