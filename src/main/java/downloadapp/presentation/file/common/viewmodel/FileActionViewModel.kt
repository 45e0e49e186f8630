/*
 * Keeps the file list for one path of one box and turns user picks and confirmations into routes,
 * share-link views or downloads. setCurrentPath must run first: it stores the path and may start
 * collecting an external list flow. It also starts a load that resolves pathType and then, unless
 * that flow is active, fetches share links and files into _fileList. onTaskResult reruns the same
 * load after an operation. The action handlers read only the latest list value, and launched work
 * reports failures through errorHandler and onError.
 */
package downloadapp.presentation.file.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.file.model.FileOperationCandidate
import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.model.PathType as DomainPathType
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.common.exception.mapper.FileExceptionTypeMapper
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.mapper.FileActionPickerResultToActionRoute
import downloadapp.presentation.file.list.common.mapper.FileBaseToFileElementMapper
import downloadapp.presentation.file.list.common.mapper.FileElementListToOperationAvailableMapper
import downloadapp.presentation.file.list.common.mapper.FileOperationConfirmToAction
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileOperationConfirmResult
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.share.common.mapper.ShareLinkToUiMapper
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FileActionViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileSystemUseCase,
    private val pathUseCase: FilePathUseCase,
    private val shareLinkUseCase: ShareLinkUseCase,
    private val operationUseCase: FileOperationUseCase,
    private val downloadUseCase: FileDownloadUseCase,
) : RequestStatusViewModel(FileExceptionTypeMapper()) {

    /**
     * Read from saved state on every access through BoxIdArgumentDelegate, so a missing argument
     * throws at first use rather than at construction.
     */
    private val boxId: String by BoxIdArgumentDelegate
    /**
     * While this job is active, the path loads skip fetching, so the external flow alone fills the
     * list.
     */
    private var fileSourceExternalJob: Job? = null
    /**
     * Cancelled before each new load so a slower load for an older path cannot overwrite the
     * current list or pathType.
     */
    private var pathLoadJob: Job? = null
    /**
     * Assigned only after getPathType returns in setCurrentPath or onTaskResult. Until then, the
     * non-share, non-download branch of onActionSelected does nothing.
     */
    private lateinit var pathType: PathType
    /**
     * Stays empty until setCurrentPath runs, and every use case and mapper call uses this value.
     */
    private var currentPath: String = ""

    private val _fileList: MutableLiveData<List<FileElement>> = MutableLiveData()
    private val fileList: LiveData<List<FileElement>> = _fileList

    private val _showActions: SingleLiveEvent<FileActions> = SingleLiveEvent()
    val showActions: LiveData<FileActions> = _showActions

    private val _showSharedView: SingleLiveEvent<ShareLink> = SingleLiveEvent()
    val showSharedView: LiveData<ShareLink> = _showSharedView

    private val _actionRoute: SingleLiveEvent<FileRoute> = SingleLiveEvent()
    val actionRoute: LiveData<FileRoute> = _actionRoute

    private val _actionResult: SingleLiveEvent<FileOperationResult> = SingleLiveEvent()
    val actionResult: LiveData<FileOperationResult> = _actionResult

    private val _navigate: SingleLiveEvent<Any> = SingleLiveEvent()
    private val navigate: LiveData<Any> = _navigate

    /**
     * Call on actions confirmed
     */
    fun onActionConfirmed(result: FileOperationConfirmResult) {
        // Nothing happens until a list has loaded, and a null route from the mapper means no
        // navigation.
        _fileList.value?.let {
            val route = FileOperationConfirmToAction(currentPath, it).invoke(result)

            if (route != null) {
                _actionRoute.value = route
            }
        }

    }

    /**
     * Call on action selected
     */
    fun onActionSelected(result: FileActionPickerResult) {
        val action = result.action
        val targetNames = result.targetNames

        when (action) {
            FileAction.Type.SHARED -> {
                // Only the first target is shared, and an empty targetNames makes first() throw
                // before any coroutine launches.
                val targetName = targetNames.first()

                viewModelScope.launch(errorHandler) {

                    // VALID only when the name matches a Physical element of the loaded list;
                    // another element type or an unloaded list gives INVALID.
                    val targetFile = _fileList.value?.firstOrNull { it.name == targetName } as? FileElement.Physical
                    val validity = if (targetFile != null) {
                        ShareLink.Validity.VALID
                    } else {
                        ShareLink.Validity.INVALID
                    }

                    // A null link shows nothing. If the mapper returns null, the safe call leaves
                    // the event value null.
                    shareLinkUseCase.getShareLink(boxId, currentPath, targetName)
                        ?.let {
                            _showSharedView.value = ShareLinkToUiMapper().invoke(it)
                                ?.copy(validity = validity, file = targetFile)
                        }
                }
            }

            FileAction.Type.SAVE -> {
                val targetName = targetNames.first()

                viewModelScope.launch(errorHandler) {
                    // No event is emitted here on success; failures go to errorHandler.
                    downloadUseCase.downloadFile(boxId, currentPath, targetName)
                }
            }

            else -> {
                // The action is silently dropped unless both a list is loaded and pathType has
                // been assigned by a finished load.
                _fileList.value?.takeIf { ::pathType.isInitialized }?.let {
                    val operationsList =
                        FileElementListToOperationAvailableMapper(currentPath, pathType)
                            .invoke(it)

                    // Any other action becomes UNKNOWN, which never needs a warning and can never
                    // be forbidden.
                    val operationType = when (action) {
                        FileAction.Type.DELETE -> FileOperationType.DELETE
                        FileAction.Type.COPY -> FileOperationType.COPY
                        FileAction.Type.MOVE -> FileOperationType.MOVE
                        FileAction.Type.RENAME -> FileOperationType.RENAME
                        else -> FileOperationType.UNKNOWN
                    }

                    val allowedStates = arrayOf(
                        FileOperationState.IN_PROGRESS,
                        FileOperationState.QUEUED,
                        FileOperationState.PAUSED
                    )

                    val allowedOps = arrayOf(
                        FileOperationType.MOVE,
                        FileOperationType.DELETE
                    )

                    // True only when a target has a COPY task still in progress, queued or paused
                    // and the request is MOVE or DELETE. For example, deleting "a.txt" while its
                    // copy is QUEUED gives FORBIDDEN, while renaming it does not.
                    val queueFull = operationsList.tasks.filter {
                        allowedStates.contains(it.state) && it.sourceFileName in targetNames
                    }.any { it.type == FileOperationType.COPY && allowedOps.contains(operationType) }

                    val canPerformActionResult = if (!queueFull) {
                        // Test with source processing info
                        val needWarning = operationsList.files.any {
                            if (targetNames.contains(it.name)) {
                                when (operationType) {
                                    FileOperationType.DELETE -> it.shared
                                    FileOperationType.MOVE -> {

                                        // On a TV_RECORD path, a name such as "show.m2ts" or
                                        // "show.idx" makes a move warn even when the file is not
                                        // shared.
                                        val isVideoFile =
                                            (operationsList.pathType == DomainPathType.TV_RECORD && (it.name.endsWith(
                                                "m2ts"
                                            ) || it.name.endsWith("idx")))

                                        it.shared || isVideoFile
                                    }

                                    else -> false
                                }
                            } else {
                                false
                            }
                        }

                        if (needWarning) {
                            FileOperationCandidate.Result.WARNING
                        } else {
                            FileOperationCandidate.Result.ABLE
                        }
                    } else {
                        FileOperationCandidate.Result.FORBIDDEN
                    }

                    // FORBIDDEN emits no route; WARNING and ABLE both go to the route mapper,
                    // which receives an empty array and may still return null.
                    if (canPerformActionResult != FileOperationCandidate.Result.FORBIDDEN) {
                        FileActionPickerResultToActionRoute(
                            currentPath,
                            it,
                            pathType,
                            emptyArray()
                        ).invoke(
                            result,
                            canPerformActionResult
                        )?.let { route ->
                            _actionRoute.value = route
                        }
                    }
                }
            }
        }
    }

    /**
     * A vanished folder empties the list and marks the request done instead of surfacing an error;
     * every other type goes to the base handling.
     */
    override fun onError(item: ExceptionItem) {
        when (item.type) {
            // If folder not exist anymore, clear file list
            FileExceptionType.PATH_NOT_FOUND -> {
                _fileList.value = emptyList()
                setDone()
            }

            else -> super.onError(item)
        }
    }

    /**
     * Call when need show actions buttons
     */
    fun onShowActions(currentTargets: Set<String>) {
        // Only Physical elements whose names are in currentTargets count, and no event fires when
        // none match or no list is loaded.
        _fileList.value?.let { list ->
            val fileTargets =
                list.filterIsInstance<FileElement.Physical>()
                    .filter { currentTargets.contains(it.name) }

            if (fileTargets.isNotEmpty()) {
                _showActions.value = FileActions(
                    currentPath,
                    fileTargets
                )
            }
        }
    }


    /**
     * Call on new actionResult result
     */
    fun onTaskResult(result: FileOperationResult?) {
        // Replaces any pending load so only the newest one assigns pathType and the list.
        pathLoadJob?.cancel()
        pathLoadJob = viewModelScope.launch(errorHandler) {
            // pathType is assigned before the external-source check, so actions still work when an
            // external flow owns the list.
            pathType = when (pathUseCase.getPathType(boxId, currentPath)) {
                DomainPathType.ROOT -> PathType.ROOT
                DomainPathType.DISK_ROOT -> PathType.DISK_ROOT
                DomainPathType.TV_RECORD -> PathType.TV_RECORD
                DomainPathType.DEFAULT -> PathType.DEFAULT
            }

            // An active external flow owns the list, so the fetch is skipped; a finished or absent
            // flow lets it run.
            if (fileSourceExternalJob?.isActive == true) {
                return@launch
            }
            // Full paths of the box's share links go to the element mapper, and mapNotNull drops
            // any entry it maps to null.
            val shareLinkPaths = shareLinkUseCase.getShareLinks(boxId)
                .map { it.fullPath }

            val files = useCase.getFiles(boxId, currentPath)

            _fileList.value = files.mapNotNull {
                FileBaseToFileElementMapper(shareLinkPaths).invoke(it)
            }
        }
        // The result is emitted right away, before the reload finishes, and a null result emits
        // nothing.
        result?.let { _actionResult.value = it }
    }

    /**
     * Specify a custom file list source
     */
    fun setCurrentPath(path: String, fileSource: Flow<Collection<FileElement>>?) {
        // Set current path
        currentPath = path

        // The old collection is cancelled even when no new source is given, so the path loads
        // fetch files again.
        fileSourceExternalJob?.cancel()
        if (fileSource != null) {
            // Each emission replaces the whole list with a List copy of the collection.
            fileSourceExternalJob = viewModelScope.launch(errorHandler) {
                fileSource.collect { fileList ->
                    _fileList.value = fileList.toList()
                }
            }
        }

        // This is the same load as in onTaskResult, started for the new path.
        pathLoadJob?.cancel()
        pathLoadJob = viewModelScope.launch(errorHandler) {
            pathType = when (pathUseCase.getPathType(boxId, currentPath)) {
                DomainPathType.ROOT -> PathType.ROOT
                DomainPathType.DISK_ROOT -> PathType.DISK_ROOT
                DomainPathType.TV_RECORD -> PathType.TV_RECORD
                DomainPathType.DEFAULT -> PathType.DEFAULT
            }

            // If the external flow completes, later loads fetch files again.
            if (fileSourceExternalJob?.isActive == true) {
                return@launch
            }

            // Get share links
            val shareLinkPaths = shareLinkUseCase.getShareLinks(boxId)
                .map { it.fullPath }

            // Get file list
            val files = useCase.getFiles(boxId, currentPath)
            _fileList.value = files.mapNotNull {
                FileBaseToFileElementMapper(shareLinkPaths).invoke(it)
            }
        }
    }
}
