/*
 * Builds the file list for one box and path and keeps it current while uploads or file tasks are
 * running. refresh starts fetchFiles, which reads share links, uploads, tasks and the directory
 * listing, emits them as one list, then calls resetPolling. resetPolling decides from that list
 * whether to cancel, start or restart a polling job that follows upload and task flows. Each
 * polling emission re-emits the list and either runs a full fetch again or calls resetPolling
 * again. Both jobs read and write allFiles, pathFiles and the polling flags.
 */
package downloadapp.presentation.file.list.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.file.usecase.FileUploadUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.file.list.common.mapper.FileBaseToFileElementMapper
import downloadapp.presentation.file.list.common.mapper.FileTaskToFileElementMapper
import downloadapp.presentation.file.list.common.mapper.FileUploadToFileElementMapper
import downloadapp.presentation.file.list.common.mapper.FilesToFileListRefreshCheck
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FilesFetcher(
    private val boxId: String,
    private val scope: CoroutineScope,
    private val fileSystemUseCase: FileSystemUseCase,
    private val shareLinkUseCase: ShareLinkUseCase,
    private val operationUseCase: FileOperationUseCase,
    private val uploadUseCase: FileUploadUseCase
) {
    /**
     * startPollingJob checks whether this job is active so it does not launch a second fetch while
     * one runs.
     */
    private var fileFetchingJob: Job? = null
    private var pollingJob: Job? = null
    /**
     * Path the running polling job was started for; a different currentPath forces a restart even
     * when the flags are unchanged.
     */
    private var pollingPath: String? = null
    /**
     * Set by resetPolling and read by getPollingFlow to choose which flows to follow.
     */
    private var pollUploads = false
    private var pollTasks = false
    /**
     * Default settings give no replay, so a collector that subscribes late misses earlier lists.
     */
    private val _filesChannel = MutableSharedFlow<Collection<FileElement>>()
    val filesChannel: SharedFlow<Collection<FileElement>> = _filesChannel
    /**
     * Null from the start of each fetch until its combined list is built.
     */
    var allFiles: Collection<FileElement>? = null
    /**
     * Listing from the last fetch; polling puts fresh uploads and tasks alongside it without
     * listing again.
     */
    var pathFiles: Collection<FileElement> = emptyList()
    var currentPath: String = ""

    fun refresh(
        errorHandler: CoroutineExceptionHandler,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // Cancels the earlier fetch so the new one replaces it rather than running next to it.
        fileFetchingJob?.cancel()
        fileFetchingJob = scope.launch(errorHandler) {
            fetchFiles(errorHandler, viewLifecycleOwner)
        }
    }

    private suspend fun fetchFiles(
        errorHandler: CoroutineExceptionHandler,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // With an empty path this returns here: nothing is emitted, allFiles stays null and
        // polling is left as it was.
        allFiles = null
        if (currentPath.isEmpty()) return
        // Full paths of share links, handed to the listing mapper below.
        val sharedPaths = shareLinkUseCase.getShareLinks(boxId).map { it.fullPath }

        // fetch current uploads

        val fileUploadToFileElement = FileUploadToFileElementMapper()
        val uploads = uploadUseCase.getUploads(boxId, currentPath).map(fileUploadToFileElement)

        // fetch current tasks
        val fileTaskToFileElement = FileTaskToFileElementMapper()
        val tasks = operationUseCase.getFileTasks(
            boxId = boxId,
            path = currentPath
        ).map(fileTaskToFileElement)

        // fetch files
        // Listed after the uploads and tasks: one that finished before holds its file in the
        // listing, and one that finishes after is still polled, which fetches the listing again.
        val fileToFileElement = FileBaseToFileElementMapper(sharedPaths)
        // mapNotNull drops any entry the mapper turns into null.
        pathFiles = fileSystemUseCase.getFiles(
            boxId = boxId,
            path = currentPath
        ).mapNotNull { fileToFileElement(it) }

        // emit everything
        allFiles = tasks + uploads + pathFiles
        // The list is ordered as tasks, then uploads, then listing entries.
        _filesChannel.emit(allFiles!!)

        // start polling or finish
        resetPolling(errorHandler, viewLifecycleOwner)
    }

    /**
     * combine emits only after both flows have emitted once, then on each change of either. When
     * neither flag is set, it returns null and startPollingJob ends at once.
     */
    private suspend fun getPollingFlow(): Flow<List<FileElement>>? {
        val fileUploadToFileElement = FileUploadToFileElementMapper()
        val fileTaskToFileElement = FileTaskToFileElementMapper()

        return when {
            // upload & task polling
            pollUploads && pollTasks -> combine(
                uploadUseCase.getUploadsFlow(boxId, currentPath),
                operationUseCase.getFileTasksFlow(boxId, currentPath)
            ) { uploads, tasks -> tasks.map(fileTaskToFileElement) + uploads.map(fileUploadToFileElement) }
            // upload polling
            pollUploads -> uploadUseCase.getUploadsFlow(boxId, currentPath)
                .map { it.map(fileUploadToFileElement) }
            // task polling
            pollTasks -> operationUseCase.getFileTasksFlow(boxId, currentPath)
                .map { it.map(fileTaskToFileElement) }
            else -> null // nothing polling
        }
    }

    private fun resetPolling(
        errorHandler: CoroutineExceptionHandler,
        viewLifecycleOwner: LifecycleOwner
    ) {
        val refreshCheckMapper = FilesToFileListRefreshCheck()
        // Splits the list into uploads, tasks and files; a null allFiles counts as empty.
        val fileList = allFiles.orEmpty().let(refreshCheckMapper)

        // Previous flags, compared below to tell whether the polling flow must change.
        val oldPollUploads = pollUploads
        val oldPollTasks = pollTasks

        pollUploads = fileList.uploads.any {
            it.state in listOf(
                FileUpload.State.UPLOADING,
                FileUpload.State.QUEUED
            )
        }

        pollTasks = fileList.tasks.any {
            it.state in listOf(
                FileOperationState.IN_PROGRESS,
                FileOperationState.QUEUED
            )
        }

        when {
            // don't need polling
            !pollTasks && !pollUploads -> {
                pollingJob?.cancel()
            }
            // need to restart/start polling job
            oldPollUploads != pollUploads || oldPollTasks != pollTasks || pollingPath != currentPath -> {
                pollingJob?.cancel()
                pollingPath = currentPath
                pollingJob = viewLifecycleOwner.launchWhenResumed(errorHandler) {
                    // Passes the scope of this launch, so fetches started while polling run inside
                    // it.
                    startPollingJob(scope = this, errorHandler, viewLifecycleOwner)
                }
            }
        }
        // no else
    }

    private suspend fun startPollingJob(
        scope: CoroutineScope,
        errorHandler: CoroutineExceptionHandler,
        viewLifecycleOwner: LifecycleOwner
    ) {
        val refreshCheckMapper = FilesToFileListRefreshCheck()
        val flow = getPollingFlow() ?: return
        flow.collect { fileElements ->
            allFiles = pathFiles + fileElements
            _filesChannel.emit(allFiles!!)
            val fileList = refreshCheckMapper(allFiles!!)

            // A finished upload or task with no listing entry of the same id and size means the
            // listing is stale. For example, a DONE upload with id a and size 10 and no listed
            // file with id a and size 10 triggers a refresh.
            val shouldRefresh = fileList.uploads.any { upload ->
                upload.state == FileUpload.State.DONE && fileList.files.none { file ->
                    file.id == upload.id && file.size == upload.size // check for duplicates
                }
            } || fileList.tasks.any { task ->
                task.state == FileOperationState.DONE && fileList.files.none { file ->
                    file.id == task.id && file.size == task.size // check for duplicates
                }
            }
            // isActive != true also holds when no fetch has ever started.
            if (shouldRefresh && fileFetchingJob?.isActive != true) {
                // refresh only if an existing upload or task is now finished
                // if the job is active, it will reset polling at its end anyway
                fileFetchingJob = scope.launch(errorHandler) {
                    fetchFiles(errorHandler, viewLifecycleOwner)
                }
                // Suspends collection until the fetch, which ends with resetPolling, has finished.
                fileFetchingJob!!.join()
            } else {
                // Recomputes the flags, which may stop polling or switch it to other flows.
                resetPolling(errorHandler, viewLifecycleOwner)
            }
        }
    }
}
