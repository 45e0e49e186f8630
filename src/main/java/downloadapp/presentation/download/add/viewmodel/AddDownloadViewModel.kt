/*
 * ViewModel for the form that creates a new download on the box identified by boxId. On creation
 * it loads the remembered download type, the default destination, that destination's validity and
 * the box partitions, and publishes them as one NewDownload state. User actions (typing a link,
 * picking a file or destination, switching type) copy that state and call checkValidate to refresh
 * canValidate. onValidate starts the download and routes to Quit; invalid link or file errors are
 * written back into the state by onValidateError. Navigation, keyboard and action status are
 * one-shot SingleLiveEvent streams, while the form state and canValidate are plain LiveData.
 */
package downloadapp.presentation.download.add.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.domain.download.model.NewDownloadStatus
import downloadapp.domain.download.model.NewDownloadType
import downloadapp.domain.download.usecase.DownloadConfigurationUseCase
import downloadapp.domain.download.usecase.NewDownloadUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.file.usecase.LocalFilesUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.common.mapper.DownloadDestinationStateToValidity
import downloadapp.presentation.common.model.LocalFileInfo
import downloadapp.presentation.download.add.model.DefaultDownloadDestination
import downloadapp.presentation.download.add.model.NewDownload
import downloadapp.presentation.download.add.model.Route
import downloadapp.presentation.download.common.mapper.DownloadExceptionTypeMapper
import downloadapp.presentation.download.common.model.DownloadExceptionType
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.list.common.model.FileOperationResult

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddDownloadViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: NewDownloadUseCase,
    private val downloadConfigurationUseCase: DownloadConfigurationUseCase,
    private val fileSystemUseCase: FileSystemUseCase,
    private val localFileUseCase: LocalFilesUseCase,
    private val storageUseCase: StorageUseCase,
    private val filePathUseCase: FilePathUseCase,
    private val statUseCase: AnalyticsDownloadUseCase
) : RequestStatusViewModel(DownloadExceptionTypeMapper()) {
    /**
     * Every use case call in this class is scoped by this id, supplied through the argument()
     * delegate.
     */
    val boxId: String by argument()

    private val _newDownload = MutableLiveData<NewDownload>()
    val newDownload: LiveData<NewDownload> = _newDownload
    /**
     * A SingleLiveEvent, so each navigation request is delivered once rather than replayed to a
     * new observer.
     */
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * Starts false and only changes when checkValidate recomputes it, so the validate action stays
     * disabled until a form change triggers that check.
     */
    private val _canValidate = MutableLiveData(false)
    val canValidate: LiveData<Boolean> = _canValidate

    private val _toggleKeyboard = SingleLiveEvent<Boolean>()
    val toggleKeyboard: LiveData<Boolean> = _toggleKeyboard
    private val _actionStatus = SingleLiveEvent<RequestStatus>()
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    /**
     * Loading starts as soon as the ViewModel is built, so observers see the loading status before
     * any form state exists.
     */
    init {
        load()
    }

    /**
     * Loads the form again, after a failed load.
     */
    fun retry() {
        load()
    }

    private fun load() {
        setLoading()

        // Any exception in this block goes to errorHandler, so the form is never published and the
        // status stays on the error reported there until retry is called.
        viewModelScope.launch(errorHandler) {
            val downloadTypeDeferred =
                async {
                    // A stored FILE maps to a File type, null stays null (no type selected), and
                    // any other stored value becomes an empty Url.
                    when (useCase.getNewDownloadType(boxId)) {
                        null -> null
                        NewDownloadType.FILE -> NewDownload.Type.File()
                        else -> NewDownload.Type.Url()
                    }
                }
            // Fetched sequentially because the validity check below needs its destination path;
            // the type lookup above is already running concurrently.
            val defaultDownloadConfiguration = downloadConfigurationUseCase.getDefaultDownloadConfiguration(boxId)
            val defaultDestination =
                defaultDownloadConfiguration.defaultDestination.let {
                    DefaultDownloadDestination(it.path, it.name)
                }
            val isDestinationValidDeferred =
                async {
                    // Validity is computed from the file state of the default destination only; a
                    // later pick in onDestinationPathSelected replaces it with true.
                    val destinationFileState = fileSystemUseCase.getFileState(boxId, defaultDestination.path)
                    DownloadDestinationStateToValidity().invoke(destinationFileState)
                }
            val partitionsDeferred = async {
                // Each domain partition is mapped to the presentation model, with the filesystem
                // type name lowercased for display.
                storageUseCase.getStorageList(boxId).map { partition ->
                    Partition(
                        id = partition.id,
                        disk = Disk(
                            id = partition.disk.id,
                            type = DiskTypeToPresentationMapper().invoke(partition.disk.type),
                            availablePartitionsCount = partition.disk.availablePartitionsCount
                        ),
                        state = StateToPresentationMapper().invoke(partition.state),
                        label = partition.label,
                        path = partition.path,
                        fsType = partition.fsType.name.lowercase()
                    )
                }
            }
            val destinationPath = defaultDestination.path
            // The three deferred results are awaited here while building the state; the partition
            // name is the last path segment of the partition that holds the destination.
            val newDownload = NewDownload(
                partitionName = filePathUseCase.getName(filePathUseCase.getPartitionPath(destinationPath)),
                destinationFullPath = destinationPath,
                destinationName = defaultDestination.name,
                isDestinationValid = isDestinationValidDeferred.await(),
                type = downloadTypeDeferred.await(),
                allPartitions = partitionsDeferred.await()
            )
            // The loaded type is written back through the same mapping, so a stored value other
            // than FILE is saved as LINK after the first load.
            newDownload.type?.let { type ->
                useCase.setNewDownloadType(
                    boxId,
                    when (type) {
                        is NewDownload.Type.File -> NewDownloadType.FILE
                        is NewDownload.Type.Url -> NewDownloadType.LINK
                    }
                )
            }
            // The state is published before setDone so observers get the form data and the done
            // status in that order.
            _newDownload.value = newDownload
            setDone()
            // Awaiting again returns the already computed result; only a Url form opens the
            // keyboard, after a 250 ms delay.
            if (downloadTypeDeferred.await() is NewDownload.Type.Url) {
                // Open keyboard on link input
                delay(KEYBOARD_INITIAL_OPENING_DELAY)
                _toggleKeyboard.value = true
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "createDownload")
    }

    fun onUrl(value: String) {
        _newDownload.value?.let {
            val type = it.type
            // Empty strings are treated like null, so typing "" into an empty Url field changes
            // nothing, whereas any value while the type is File switches the form to Url.
            if (type !is NewDownload.Type.Url || value.ifEmpty { null } != type.value?.ifEmpty { null }) {
                _newDownload.value = it.copy(type = NewDownload.Type.Url(value))
                checkValidate()
            }
        }
    }

    fun onSelectFileButtonClicked() {
        _route.value = Route.FilePicker(NewDownloadUseCase.SUPPORTED_DOWNLOAD_FILE_TYPES)
    }

    /**
     * The current destination is offered to the picker only when it is valid; otherwise an empty
     * path is sent. Without loaded state no route is emitted.
     */
    fun onSelectDestinationButtonClicked() {
        var destinationPath = ""

        _newDownload.value?.let {
            if (it.isDestinationValid) {
                destinationPath = it.destinationFullPath
            }
        } ?: return

        _route.value = Route.DestinationPicker(destinationPath)
    }

    /**
     * Resets to an empty File type without hiding the keyboard or saving the type, unlike
     * onFileButtonClicked.
     */
    fun onClearFileButtonClicked() {
        _newDownload.value?.let {
            _newDownload.value = it.copy(type = NewDownload.Type.File())
        }
        checkValidate()
    }

    /**
     * Switches to an empty File, hides the keyboard and remembers FILE as the type for the next
     * load.
     */
    fun onFileButtonClicked() {
        _newDownload.value?.let {
            _newDownload.value = it.copy(type = NewDownload.Type.File())
        }
        _toggleKeyboard.value = false
        saveDefaultDownloadType()
        checkValidate()
    }

    /**
     * File metadata is only read once the form is loaded; a missing MIME type falls back to
     * application/octet-stream.
     */
    fun onFilePicked(uri: Uri) {
        _newDownload.value?.let {
            val localFile = localFileUseCase.extractFileMetadata(uri)
            _newDownload.value = it.copy(
                type = NewDownload.Type.File(
                    LocalFileInfo(localFile.uri, localFile.name, localFile.mimeType ?: "application/octet-stream")
                )
            )
        }
        checkValidate()
    }

    fun onLinkButtonClicked() {
        _newDownload.value?.let {
            _newDownload.value = it.copy(type = NewDownload.Type.Url())
        }
        _toggleKeyboard.value = true
        saveDefaultDownloadType()
        checkValidate()
    }

    /**
     * A result without destination is ignored. Otherwise the new location is taken as valid
     * without a file state check, and it is saved as the default configuration in the background,
     * with failures going to errorHandler.
     */
    fun onDestinationPathSelected(operationResult: FileOperationResult.WithDestination) {
        val destination = operationResult.destination ?: return
        val destinationPath = destination.path
        _newDownload.value?.let {
            _newDownload.value = it.copy(
                partitionName = filePathUseCase.getName(filePathUseCase.getPartitionPath(destinationPath)),
                destinationFullPath = destination.path,
                destinationName = destination.newPath,
                isDestinationValid = true
            )
        }
        checkValidate()
        viewModelScope.launch(errorHandler) {
            useCase.setDefaultDownloadConfiguration(
                boxId,
                DownloadConfiguration(
                    destinationPath
                )
            )
        }
    }

    /**
     * Errors here update _actionStatus and go through onValidateError first, which may consume
     * them before the global handler.
     */
    fun onValidate() {
        viewModelScope.launch(errorHandler(_actionStatus, ::onValidateError)) {
            // Returns before setLoading when no form is loaded, so the action status does not move
            // to loading.
            val newDownload = _newDownload.value ?: return@launch
            setLoading(_actionStatus)

            when (val type = newDownload.type) {
                is NewDownload.Type.File -> newDownloadFromFile(type)
                is NewDownload.Type.Url -> newDownloadFromLink(type)
                // Reaching this throws into the handler above; checkValidate reports false for a
                // null type, so validate is not offered in that case.
                null -> throw IllegalArgumentException("Missing download type")
            }
            // Quit is only emitted when the start call returned without throwing, whatever status
            // it returned.
            _route.value = Route.Quit(true)
        }
    }

    /**
     * Valid needs both a usable type and a valid destination: a File with file info and a valid
     * destination gives true, Url("") gives false, and a null type or unloaded form gives false.
     */
    fun checkValidate() {
        _canValidate.value = _newDownload.value?.let {
            it.type?.let { type ->
                when (type) {
                    is NewDownload.Type.File -> type.fileInfo != null
                    is NewDownload.Type.Url -> type.value?.isNotEmpty() ?: false
                }
            }?.let { valid -> valid && it.isDestinationValid } ?: false
        } ?: false
    }

    /**
     * Missing file info throws, which reaches onValidateError; analytics are recorded only when
     * the start status is Success.
     */
    private suspend fun newDownloadFromFile(type: NewDownload.Type.File) {
        type.fileInfo?.let { fileInfo ->
            useCase.startNewDownload(boxId, fileInfo.uri, fileInfo.type!!).also { status ->
                if (status is NewDownloadStatus.Success) {
                    statUseCase.setDownloadMode(status.type, false)
                }
            }
        } ?: throw IllegalArgumentException("Missing file info")
    }

    /**
     * Same flow as the file variant, sending the typed link; a null link throws before any use
     * case call.
     */
    private suspend fun newDownloadFromLink(type: NewDownload.Type.Url) {
        type.value?.let { value ->
            useCase.startNewDownload(boxId, value).also { status ->
                if (status is NewDownloadStatus.Success) {
                    statUseCase.setDownloadMode(status.type, false)
                }
            }
        } ?: throw IllegalArgumentException("Missing url")
    }


    /**
     * Saves the current type so the next load restores it; does nothing without loaded state or a
     * type.
     */
    fun saveDefaultDownloadType() {
        val newDownload = _newDownload.value ?: return
        val downloadType = newDownload.type ?: return

        useCase.setNewDownloadType(
            boxId,
            when (downloadType) {
                is NewDownload.Type.File -> NewDownloadType.FILE
                is NewDownload.Type.Url -> NewDownloadType.LINK
            }
        )
    }

    /**
     * Callback used by the errorHandler in [onValidate]. This happens when there is a problem with
     * the provided URL or file.
     *
     * @param e Exception item.
     *
     * @return If value is true, the exception is consumed and won't pass to global error handler.
     */
    private fun onValidateError(e: ExceptionItem): Boolean {
        // The action status is released first so the form leaves its loading state whether or not
        // the error is consumed.
        setDone(_actionStatus)
        val error = when {
            e.type == DownloadExceptionType.INVALID_URL_FORMAT
            -> NewDownload.Type.Url.Error.InvalidUrlFormat
            e.type == DownloadExceptionType.INVALID_FILE
            -> NewDownload.Type.File.Error.InvalidFile
            else -> null
        } ?: run {
            _toggleKeyboard.value = false
            return false
        }
        // The error is attached to the current type while keeping its file info or link, so the
        // user can correct the input in place; a null type is left alone.
        _newDownload.value?.let {
            when (val type = it.type) {
                is NewDownload.Type.File -> {
                    _newDownload.value = it.copy(
                        type = NewDownload.Type.File(
                            fileInfo = type.fileInfo,
                            error = error as NewDownload.Type.File.Error?
                        )
                    )
                }
                is NewDownload.Type.Url -> {
                    _newDownload.value = it.copy(
                        type = NewDownload.Type.Url(
                            value = type.value,
                            error = error as NewDownload.Type.Url.Error?
                        )
                    )
                }
                else -> {}
            }
        }
        return true
    }

    /**
     * Holds the delay load waits before opening the keyboard on a Url form.
     */
    companion object {
        /**
         * Delay before initially opening the keyboard on link input.
         */
        private const val KEYBOARD_INITIAL_OPENING_DELAY = 250L
    }
}
