/*
 * Holds the state of one folder listing inside a box and turns user actions on it into list
 * updates and one-shot UI events. Listings come from a FilesFetcher through its filesChannel.
 * startLoading collects that channel, and each emission goes through onFiles, which resolves the
 * path type, sorts the files, keeps the current selection and media decoration, publishes a new
 * FileList and works out canSelect. Display mode, sorting and selection never edit the list in
 * place: each replaces _fileList with a modified copy, and that copy is the state every method
 * reads. display is lateinit, so startLoading or refresh must run before onFiles or
 * onImageRequested reads it.
 */
package downloadapp.presentation.file.list.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.image.usecase.ImageUseCase
import common.presentation.common.model.ExceptionItem
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileOperationCandidate
import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.model.PathType as DomainPathType
import downloadapp.domain.file.model.ResumeStrategy
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.file.usecase.FileUploadUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.common.exception.mapper.FileExceptionTypeMapper
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.common.mapper.FileToDisplayRouteMapper
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.common.model.CurrentMedia
import downloadapp.presentation.file.list.common.mapper.FileActionPickerResultToActionRoute
import downloadapp.presentation.file.list.common.mapper.FileDisplaySettingToDomainMapper
import downloadapp.presentation.file.list.common.mapper.FileElementListToOperationAvailableMapper
import downloadapp.presentation.file.list.common.mapper.FileListAddMediaStateDecorator
import downloadapp.presentation.file.list.common.mapper.FileListRemoveMediaStateDecorator
import downloadapp.presentation.file.list.common.mapper.FileListToSorted
import downloadapp.presentation.file.list.common.mapper.FileSettingsToUiMapper
import downloadapp.presentation.file.list.common.mapper.FileUploadToResult
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileOperationForbidden
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.FileSortType
import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes its box and path from saved-state arguments and its error mapping from
 * FileExceptionTypeMapper, which onError relies on to recognise PATH_NOT_FOUND.
 */
class FileListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileSystemUseCase,
    private val pathUseCase: FilePathUseCase,
    sharedLinkUseCase: ShareLinkUseCase,
    private val operationUseCase: FileOperationUseCase,
    private val uploadUseCase: FileUploadUseCase,
    imageUseCase: ImageUseCase,
    private val reviewUseCase: FileReviewUseCase,
) : RequestStatusViewModel(FileExceptionTypeMapper()) {

    /**
     * Both values are fixed for the life of the ViewModel; opening a subfolder emits changePath
     * instead of changing currentPath.
     */
    val boxId: String by argument()
    val currentPath: String by argument()

    private val _fileList = MutableLiveData<FileList>()
    val fileList: LiveData<FileList> = _fileList

    private val _canSelect = MutableLiveData<Boolean>()
    val canSelect: LiveData<Boolean> = _canSelect

    /**
     * The SingleLiveEvent fields below carry one-shot requests such as dialogs, navigation and
     * refreshes, as opposed to the lasting list state in _fileList and _canSelect.
     */
    private val _showActions = SingleLiveEvent<List<FileElement>>()
    val showActions: LiveData<List<FileElement>> = _showActions

    private val _showSortTypes = SingleLiveEvent<Pair<FileSortType, Array<FileSortType>>>()
    val showSortTypes: LiveData<Pair<FileSortType, Array<FileSortType>>> = _showSortTypes

    private val _addActions = SingleLiveEvent<Unit>()
    val addActions: LiveData<Unit> = _addActions

    private val _changePath = SingleLiveEvent<String>()
    val changePath: LiveData<String> = _changePath

    private val _actionRoute = SingleLiveEvent<FileRoute>()
    val actionRoute: LiveData<FileRoute> = _actionRoute

    private val _operationResult = SingleLiveEvent<FileOperationResult>()
    val operationResult: LiveData<FileOperationResult> = _operationResult

    private val _forbidden = SingleLiveEvent<FileOperationForbidden>()
    val forbidden: LiveData<FileOperationForbidden> = _forbidden

    private val _needsRefresh = SingleLiveEvent<Unit>()
    val needsRefresh: LiveData<Unit> = _needsRefresh

    /**
     * The fetcher is pointed at currentPath right away, so the first emission already belongs to
     * this folder.
     */
    private val fileFetcher = FilesFetcher(
        boxId = boxId,
        viewModelScope,
        fileSystemUseCase = useCase,
        shareLinkUseCase = sharedLinkUseCase,
        operationUseCase = operationUseCase,
        uploadUseCase = uploadUseCase,
    ).also {
        it.currentPath = currentPath
    }

    private val thumbnailsManager = ThumbnailsManager(imageUseCase)

    /**
     * This is the same channel that startLoading collects, so collectors of this flow see the raw,
     * unsorted collections.
     */
    val fileListFlow: Flow<Collection<FileElement>> = fileFetcher.filesChannel

    /**
     * Set only by setSelectionEnabled and meant to match FileList.State.SELECTION; selectItem
     * reads this flag, while onFileItemClick reads the list state.
     */
    private var isSelectionMode = false

    /**
     * Written by startLoading, refresh and saveDisplaySettings; onFiles sorts with it and
     * onImageRequested reads its mode.
     */
    lateinit var display: FileDisplay

    /**
     * The media in this folder whose state is shown, kept so that onFiles can decorate every new
     * listing with it again.
     */
    private var currentMedia: CurrentMedia? = null

    /**
     * The coroutine handling the latest emission, kept so that a newer emission can cancel it.
     */
    private var onFilesJob: Job? = null

    init {
        // Loading stays on until onFiles or the PATH_NOT_FOUND branch of onError calls setDone.
        setLoading()
    }

    fun onAddAction() {
        // The event carries Unit, so null is only a trigger for observers.
        _addActions.value = null
    }

    fun onDialogDismiss() {
        // Errors from the review prompt are dropped so that they never reach the list's error
        // state.
        viewModelScope.launch(silentErrorHandler) {
            reviewUseCase.showInAppReviewIfTriggered()
        }
    }

    fun onDisplayModeButtonClicked() {
        _fileList.value?.let { fileList ->
            val newDisplay = fileList.display.run {
                copy(
                    mode = if (mode == FileDisplay.Mode.LIST) FileDisplay.Mode.GRID else FileDisplay.Mode.LIST
                )
            }
            _fileList.value = fileList.copy(display = newDisplay).also { saveDisplaySettings(it.display) }
        }
    }

    override fun onError(item: ExceptionItem) {
        // A missing path becomes an empty INVALID list built from the box's saved display
        // settings, with selection turned off and loading ended, instead of an error screen; other
        // errors go to the base class.
        if (item.type == FileExceptionType.PATH_NOT_FOUND) {
            val display = FileSettingsToUiMapper().invoke(
                useCase.settingsRepository.getPreferredFileSettings(boxId)
            )
            _fileList.value = FileList(
                display = display,
                files = emptyList(),
                pathType = PathType.INVALID,
                state = FileList.State.INVALID,
            )
            _canSelect.value = false
            setDone()
        } else {
            super.onError(item)
        }
    }

    fun onFileActionPickerResult(result: FileActionPickerResult) {
        // Only UPLOAD is handled; other picker actions are ignored, and so is a null route from
        // the mapper.
        if (result.action == FileAction.Type.UPLOAD) {
            _fileList.value?.let { fileList ->
                val supportedExtensionsMimeTypes = arrayOf("*/*")
                FileActionPickerResultToActionRoute(
                    path = currentPath,
                    files = fileList.files,
                    pathType = fileList.pathType,
                    filePickerTypes = supportedExtensionsMimeTypes,
                ).invoke(result, FileOperationCandidate.Result.ABLE)?.let { route ->
                    _actionRoute.value = route
                }
            }
        }
    }

    fun onFileItemClick(id: Int) {
        _fileList.value?.let { fileList ->
            if (fileList.state == FileList.State.SELECTION) {
                setItemSelected(id = id, isSelected = !fileList.idsWithState.contains(id))
            } else {
                // An id not in the list does nothing.
                val clicked = fileList.files.firstOrNull { it.id == id } ?: return
                when (clicked) {

                    is FileElement.Physical.Folder ->
                        _changePath.value = clicked.fullPath

                    is FileElement.Physical.File ->
                        _actionRoute.value = if (clicked.type == FileType.Archive) {
                            FileRoute.Action.Extract(currentPath, clicked)
                        } else {
                            FileToDisplayRouteMapper(currentPath)(clicked, _fileList.value?.files)
                        }

                    else -> {}
                }
            }
        }
    }

    fun onImageRequested(
        id: Int,
        target: ImageTarget,
        owner: LifecycleOwner,
    ) {
        // Images are only requested for ids still in the list, sized for the current display mode.
        _fileList.value?.files
            ?.find { it.id == id }
            ?.let { element ->
                thumbnailsManager.requestImage(
                    element = element,
                    currentPath = currentPath,
                    boxId = boxId,
                    target = target,
                    displayMode = display.mode,
                    lifecycleOwner = owner,
                )
            }
    }

    fun onSelectAllButtonClicked() {
        _fileList.value?.let { fileList ->
            val newSelectedIds = if (fileList.isAllConcernedByState()) emptySet() else fileList.files.mapTo(HashSet()) { it.id }
            _fileList.value = fileList.copy(
                idsWithState = newSelectedIds,
            )
        }
    }

    fun onSelectionButtonClicked() {
        setSelectionEnabled(isEnabled = !isSelectionMode, firstSelectedId = null)
    }

    fun onShowActionsOnSelection() {
        _fileList.value?.let { fileList ->
            if (fileList.state == FileList.State.SELECTION) {
                showAction(fileList.idsWithState)
            }
        }
    }

    fun onTaskResult(result: FileOperationResult?) {
        // A refresh is requested for every result, including null and canceled ones.
        _needsRefresh.value = null
        // A null result counts as not canceled, so selection mode is left for it too.
        if (result?.state != FileOperationResult.State.CANCELED) {
            setSelectionEnabled(isEnabled = false, firstSelectedId = null)
            if (result is FileOperationResult.FilesPick) {
                // Each picked URI is uploaded in its own coroutine with the RESUME strategy; each
                // one reports its own result and asks for another refresh.
                for (uri in result.uris) {
                    viewModelScope.launch(errorHandler) {
                        val uploadResult = uploadUseCase.uploadRepository.uploadFile(boxId, uri, currentPath, ResumeStrategy.RESUME)
                        _operationResult.value = FileUploadToResult().invoke(uploadResult)
                        _needsRefresh.value = null
                    }
                }
            }
        }
        // This check sits outside the canceled check, so an Open result is forwarded whatever its
        // state.
        if (result is FileOperationResult.Open) {
            _operationResult.value = result
        }
    }

    fun refresh(
        owner: LifecycleOwner,
        display: FileDisplay,
    ) {
        this.display = display
        // The new display is applied to the list on screen at once, before the fetcher delivers
        // fresh files.
        _fileList.value?.let { fileList -> _fileList.value = fileList.copy(display = display) }
        fileFetcher.refresh(errorHandler, owner)
    }

    fun saveDisplaySettings(display: FileDisplay) {
        // Saving also updates display, so later onFiles calls sort and lay out with the saved
        // choice.
        useCase.settingsRepository.setPreferredFileSettings(boxId, FileDisplaySettingToDomainMapper(display))
        this.display = display
    }

    fun selectItem(id: Int) {
        // Without a list there is nothing to select, and setSelectionEnabled would ignore the call
        // anyway.
        _fileList.value ?: return // Do nothing if there is no file list.
        if (isSelectionMode) {
            _fileList.value?.let { fileList -> setItemSelected(id = id, isSelected = !fileList.idsWithState.contains(id)) }
        } else {
            // Entering selection mode this way starts with the given item already selected.
            setSelectionEnabled(isEnabled = true, firstSelectedId = id)
        }
    }

    fun setItemSelected(id: Int, isSelected: Boolean) {
        _fileList.value?.let { fileList ->
            val newSelectedIds = fileList.idsWithState.toMutableSet().apply {
                if (isSelected) {
                    add(id)
                } else {
                    remove(id)
                }
            }
            _fileList.value = fileList.copy(idsWithState = newSelectedIds)
        }
    }

    fun setSelectionEnabled(isEnabled: Boolean, firstSelectedId: Int?) {
        _fileList.value?.let { fileList ->
            // New selected ids
            this.isSelectionMode = isEnabled
            val newState = if (isEnabled) FileList.State.SELECTION else FileList.State.DEFAULT
            // Turning selection on or off always clears earlier ids; firstSelectedId is used only
            // when enabling.
            val newSelectedIds = if (isEnabled && firstSelectedId != null) setOf(firstSelectedId) else emptySet()
            _fileList.value = fileList.copy(
                state = newState,
                idsWithState = newSelectedIds,
            )
        }
    }

    /**
     * Only physical elements can receive actions, and they come in list order, not in the order of
     * the id set.
     */
    fun showAction(actionElementIds: Set<Int>) {
        _fileList.value?.let { fileList ->
            _showActions.value = fileList.files.filterIsInstance<FileElement.Physical>()
                .filter { actionElementIds.contains(it.id) }
        }
    }

    fun showSort() {
        _fileList.value?.let { fileList ->
            _showSortTypes.value = fileList.display.sortType to FileSortType.values()
        }
    }

    fun startLoading(
        owner: LifecycleOwner,
        display: FileDisplay,
    ) {
        this.display = display
        // Start the loading of the files.
        owner.launchWhenStarted(errorHandler) {
            // Each emission gets its own coroutine, and a newer emission cancels the previous one,
            // so only the latest list sets _fileList. Collection itself follows the view owner's
            // started state.
            fileFetcher.filesChannel.collect { files ->
                onFilesJob?.cancel()
                // Launched in viewModelScope, so the handling of one emission is not tied to the
                // owner's lifecycle; only the next emission cancels it.
                onFilesJob = viewModelScope.launch(errorHandler) {
                    onFiles(files = files)
                }
            }
        }
    }

    private suspend fun onFiles(files: Collection<FileElement>) {
        // The domain path type maps one to one onto the presentation enum.
        val pathType = when (pathUseCase.getPathType(boxId, currentPath)) {
            DomainPathType.DEFAULT -> PathType.DEFAULT
            DomainPathType.TV_RECORD -> PathType.TV_RECORD
            DomainPathType.ROOT -> PathType.ROOT
            DomainPathType.DISK_ROOT -> PathType.DISK_ROOT
        }
        val sortedFiles = FileListToSorted().invoke(display.sortType, files)
        val fileList = _fileList.value.let { fileList ->
            if (fileList != null) {
                // The previous state and selected ids are carried over, so a refresh during
                // selection keeps the selection.
                FileList(display = display, files = sortedFiles, pathType = pathType, state = fileList.state, idsWithState = fileList.idsWithState)
            } else {
                FileList(display = display, files = sortedFiles, pathType = pathType)
            }
        }.run {
            // The remembered media state is applied again, because each emission builds the list
            // from scratch.
            currentMedia?.let { currentMedia ->
                FileListAddMediaStateDecorator()(this, PathUtils.getName(currentMedia.fullPath), currentMedia.state)
            } ?: this
        }
        _fileList.value = fileList

        // Get the available operations.
        val operationAvailable = FileElementListToOperationAvailableMapper(
            currentPath = currentPath,
            pathType = pathType,
        ).invoke(files)

        // Selection is allowed when any file can be operated on; otherwise only when some task
        // that is not DONE has a type other than MOVE, DELETE or UNKNOWN. For example, a folder
        // holding only a running DELETE task gives false.
        _canSelect.value = when {
            operationAvailable.files.isNotEmpty() -> true
            else -> operationAvailable.tasks.filterNot {
                it.state == FileOperationState.DONE
            }.any {
                it.type != FileOperationType.MOVE &&
                    it.type != FileOperationType.DELETE &&
                    it.type != FileOperationType.UNKNOWN
            }
        }

        // Finally set that we loaded the files.
        setDone()
    }

    fun onSort(newSort: FileSortType) {
        viewModelScope.launch {
            // The existing state and selected ids are kept, so sorting does not leave selection
            // mode.
            _fileList.value?.run {
                val fileList = FileList(
                    display = display.copy(sortType = newSort),
                    files = FileListToSorted().invoke(newSort, files),
                    pathType = pathType,
                    state = state,
                    idsWithState = idsWithState,
                )
                // Saving the settings before publishing updates display, so the next onFiles call
                // uses the new sort.
                saveDisplaySettings(fileList.display)
                _fileList.value = fileList
            }
        }
    }

    fun onUploadCancelButtonClicked(id: Int) {
        viewModelScope.launch(errorHandler) {
            // A refresh is requested only after the cancel call returns without error.
            uploadUseCase.cancelUpload(boxId, id)
            _needsRefresh.value = null
        }
    }

    fun setMediaStateChangeFlow(currentMediaFlow: StateFlow<CurrentMedia>) {
        viewModelScope.launch {
            currentMediaFlow.collect {
                // Only media whose parent is this folder decorate the list, matched by file name,
                // and the media is remembered for later listings.
                currentMedia = if (PathUtils.getParent(it.fullPath) == currentPath) {
                    _fileList.value?.let { fileList ->
                        _fileList.value = FileListAddMediaStateDecorator()(fileList, PathUtils.getName(it.fullPath), it.state)
                    }
                    it
                } else {
                    // The decoration is removed only when media from this folder was shown before;
                    // once it is removed, currentMedia becomes null.
                    currentMedia?.let {
                        _fileList.value?.let { fileList -> _fileList.value = FileListRemoveMediaStateDecorator()(fileList) }
                    }
                    null
                }
            }
        }
    }
}
