/*
 * Drives a folder-picker screen that chooses a destination on a box: for moving or copying files,
 * or for picking a download or photo sync folder. On creation it reads the box's partitions to
 * decide the starting folder, published through startPath. The screen then reports each folder it
 * shows through setCurrentPath. That stores the folder in the shared FilesFetcher and publishes
 * whether it is a valid destination. The fetcher's currentPath is the state that validating,
 * cancelling and folder creation all read, so they act on whatever folder was last set. Outcomes
 * leave as one-shot events: done carries the operation result, actionRoute opens folder creation,
 * and changePath moves into a newly created folder.
 */
package downloadapp.presentation.file.list.operation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.DestinationValidity
import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.model.Partition
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.file.usecase.FileUploadUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.mapper.FileOperationTaskToResultMapper
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.viewmodel.FilesFetcher
import downloadapp.presentation.file.list.operation.mapper.FileOperationToDomain
import downloadapp.presentation.file.list.operation.mapper.FileOperationToResult
import downloadapp.presentation.file.list.operation.model.Destination
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.file.list.operation.model.FileOperation.Type as OperationType

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FileOperationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val operationUseCase: FileOperationUseCase,
    private val storageUseCase: StorageUseCase,
    private val statUseCase: AnalyticsFileUseCase,
    fsuc: FileSystemUseCase,
    sluc: ShareLinkUseCase,
    fuuc: FileUploadUseCase
) : RequestStatusViewModel() {

    /**
     * Set by both onValidateButtonClicked and cancelOperation, so observers get the operation
     * result through this one event either way.
     */
    private val _done = SingleLiveEvent<FileOperationResult>()
    val done: LiveData<FileOperationResult> = _done

    /**
     * The box ID.
     */
    val boxId: String by argument()

    private val _startPath = MutableLiveData<String>()
    val startPath: LiveData<String> = _startPath

    /**
     * The file operation to perform.
     */
    val fileOperation by argument<FileOperation>()

    private val _destination = MutableLiveData<Destination>()

    /**
     * The currently chosen destination.
     */
    val destination: LiveData<Destination> = _destination

    private val _actionRoute = SingleLiveEvent<FileRoute>()
    val actionRoute: LiveData<FileRoute> = _actionRoute

    private val _changePath = SingleLiveEvent<String>()
    val changePath: LiveData<String> = _changePath

    /**
     * Built during construction from boxId, so the box ID argument must be present when the view
     * model is created; work it launches runs in viewModelScope and ends with the view model.
     */
    private val fileFetcher =
        FilesFetcher(
            boxId,
            viewModelScope,
            fsuc,
            sluc,
            operationUseCase,
            fuuc
        )
    val fileListFlow: Flow<Collection<FileElement>> = fileFetcher.filesChannel

    init {
        // Loading is set before the suspending partition lookup and idle only after the start path
        // is stored; if getStorageList throws, setIdle is skipped and the failure goes to
        // errorHandler.
        viewModelScope.launch(errorHandler) {
            setLoading()
            _startPath.value = findStartPath()
            setIdle()
        }
    }

    /**
     * Find the starting path:
     *  - If more than one storage space is mounted: start at the root
     *  - Otherwise start in the partition holding the source path
     */
    private suspend fun findStartPath(): String {
        val partitions = storageUseCase.getStorageList(boxId)

        // Only MOUNTED partitions count: two mounted plus one unmounted gives 2 > 1, so the root
        // "/" is used; one mounted, or none, gives the partition holding the source path.
        return if (partitions.count { it.state == Partition.State.MOUNTED } > 1) {
            "/"
        } else {
            PathUtils.getPartitionPath(fileOperation.sourcePath)
        }
    }

    /**
     * Starts the operation towards the current folder and publishes its result
     */
    fun onValidateButtonClicked() {
        // The destination is read from fileFetcher.currentPath at click time, and the task
        // returned by startOperation is mapped into the result published on done.
        viewModelScope.launch(errorHandler) {
            _done.value =
                FileOperationTaskToResultMapper().invoke(
                    operationUseCase.startOperation(
                        boxId,
                        FileOperationToDomain(
                            operation = fileOperation,
                            destinationPath = fileFetcher.currentPath
                        )
                    )
                )
        }
    }

    /**
     * Cancel the operation
     */
    fun cancelOperation() {
        // Publishes immediately without calling any use case, reporting CANCELED together with the
        // folder currently shown.
        _done.value =
            FileOperationToResult(
                operation = fileOperation,
                state = FileOperationResult.State.CANCELED,
                destinationPath = fileFetcher.currentPath
            )
    }

    fun onCreateFolderButtonClicked() {
        // While allFiles is still null, nothing is emitted and the button has no effect; otherwise
        // only physical entries of the current folder are passed to the create-folder action.
        fileFetcher.allFiles?.run {
            _actionRoute.value =
                FileRoute.Action.CreateFolder(
                    path = fileFetcher.currentPath,
                    fileList = filterIsInstance<FileElement.Physical>().toTypedArray()
                )
        }
    }

    /**
     * Handle the result of a task about a file
     */
    fun onTaskResult(result: FileOperationResult) {
        when (result) {
            is FileOperationResult.CreateFolder -> {
                // Only a CreateFolder result with a non-null destination triggers navigation, by
                // emitting its newPath so the screen can open the new folder.
                result.destination?.run {
                    _changePath.value = newPath
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }

    /**
     * Triggers a reload in the files' list
     */
    fun refreshFiles(owner: LifecycleOwner) {
        // The owner and errorHandler are handed to the fetcher, which performs the reload.
        fileFetcher.refresh(errorHandler, owner)
    }

    /**
     * Set the current path of files being shown and check whether the given destination is valid or not
     *
     * @param path The path current folder
     */
    fun setCurrentPath(path: String) {
        // Stored before the validity check, so a later validate click targets this folder even
        // when it is reported as invalid.
        fileFetcher.currentPath = path
        val type =
            when (fileOperation.type) {
                OperationType.MOVE -> FileOperationType.MOVE
                OperationType.COPY -> FileOperationType.COPY
                // Download and photo sync paths only pick a folder, so both are checked as
                // SELECT_PATH rather than as a move or copy.
                OperationType.SELECT_DOWNLOAD_PATH -> FileOperationType.SELECT_PATH
                OperationType.SELECT_PHOTOSYNC_PATH -> FileOperationType.SELECT_PATH
            }
        // The check receives the names of all source files plus both paths, so the result depends
        // on the files being moved or copied as well as on the folder.
        val destinationValidity =
            FileOperationUseCase.destinationValidity(
                type = type,
                list = ArrayList(fileOperation.sourceFiles.map { it.name }),
                srcPath = fileOperation.sourcePath,
                destPath = path
            )
        // Each domain validity maps one-to-one onto the presentation value and is paired with the
        // operation type, which lets observers tell which kind of pick the state belongs to.
        _destination.value =
            Destination(
                when (destinationValidity) {
                    DestinationValidity.VALID ->
                        Destination.Validity.VALID
                    DestinationValidity.INVALID ->
                        Destination.Validity.INVALID
                    DestinationValidity.NOT_APPLICABLE ->
                        Destination.Validity.NOT_APPLICABLE
                },
                fileOperation.type
            )
    }

    /**
     * Update the current screen of the stat usecase.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        // Each of the four operation types reports the same screen class under its own analytics
        // screen name; the when covers every type, so a new type must get a branch here.
        when (fileOperation.type) {
            OperationType.MOVE ->
                statUseCase.repository.setCurrentScreen(
                    screenClass,
                    "selectFolderMove"
                )
            OperationType.COPY ->
                statUseCase.repository.setCurrentScreen(
                    screenClass,
                    "selectFolderCopy"
                )
            OperationType.SELECT_DOWNLOAD_PATH ->
                statUseCase.repository.setCurrentScreen(
                    screenClass,
                    "modifyDestinationFolder"
                )
            OperationType.SELECT_PHOTOSYNC_PATH ->
                statUseCase.repository.setCurrentScreen(
                    screenClass,
                    "mediaBackupSettingsSetTarget"
                )
        }
    }
}
