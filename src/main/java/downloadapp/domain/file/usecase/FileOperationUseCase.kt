/*
 * Runs file operations for a box through the task, file and share-link repositories, and builds
 * the per-folder list of task rows to display. Rename and every non-select operation run the
 * repository call in an async child while share links are cleaned up. Both sit in one
 * coroutineScope, so the method returns only after both finish, and a failure in either cancels
 * the other. getFileTasksFlow polls getFileTasks, which merges the folder listing with all of the
 * box's operation tasks. The companion object holds destination validation and the builder for a
 * single row.
 */
package downloadapp.domain.file.usecase

import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileTaskRepositoryImpl
import downloadapp.data.share.repository.ShareLinkRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.DestinationValidity
import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.model.FileTask
import downloadapp.domain.file.model.Folder
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.file.repository.FileTaskRepository
import downloadapp.domain.share.repository.ShareLinkRepository

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FileOperationUseCase(
    taskRepository: FileTaskRepositoryImpl,
    fileRepository: FileRepositoryImpl,
    shareLinkRepository: ShareLinkRepositoryImpl,
) {

    /**
     * The constructor takes the Impl classes, but these public fields expose only the repository
     * interfaces.
     */
    val taskRepository: FileTaskRepository = taskRepository
    val fileRepository: FileRepository = fileRepository
    val shareLinkRepository: ShareLinkRepository = shareLinkRepository

    suspend fun rename(boxId: String, operation: FileOperation.Rename) {
        coroutineScope {
            // Only the first entry of fullPath is renamed. await() below rethrows any failure of
            // this call after the link cleanup has finished.
            val renameTask = async {
                fileRepository.rename(
                    boxId,
                    operation.fullPath.first(),
                    operation.newName,
                )
            }
            removeShareLinksIfNeeded(operation, boxId)
            renameTask.await()
        }
    }

    suspend fun startOperation(boxId: String, operation: FileOperation): FileOperationTask =
        coroutineScope {
            // Select-path needs no repository call. It returns a task already in the DONE state,
            // with id 0, empty sources and a destination named after the last part of the selected
            // path.
            if (operation is FileOperation.SelectPath) {
                FileOperationTask(
                    0L,
                    0,
                    emptyList(),
                    operation.selectedPath.let {
                        FileOperationTask.Destination(
                            path = it,
                            name = PathUtils.getName(it),
                        )
                    },
                    null,
                    null,
                    0L,
                    0L,
                    FileOperationType.SELECT_PATH,
                    FileOperationState.DONE,
                )
            } else {
                val startTaskDeferred = async {
                    startOperationInternal(operation, boxId)
                }
                removeShareLinksIfNeeded(operation, boxId)
                startTaskDeferred.await()
            }
        }

    suspend fun create(
        boxId: String,
        parentPath: String,
        name: String,
    ): String {
        fileRepository.createFolder(
            boxId,
            parentPath,
            name,
        )
        // Returns the new folder's path built from the name and the parent, with the name passed
        // first.
        return PathUtils.format(name, parentPath)
    }

    fun getFileTasksFlow(boxId: String, path: String): Flow<List<FileTask>> {
        return flow {
            // Calls getFileTasks again with a 1000 ms interval for as long as the flow is
            // collected.
            periodicEmit(1000L, true) {
                getFileTasks(boxId, path)
            }
        }
    }

    // Builds the task entries to display for the files of the given folder
    suspend fun getFileTasks(boxId: String, path: String): List<FileTask> {
        // Listed files are keyed by full path, so each row can take its name, size and type from
        // the listing when the path is present.
        val files = fileRepository.getFileList(boxId, path)
        val fileMap = files.associateBy { it.fullPath }
        val tasks = taskRepository.getFileOperationTasks(boxId)
        val displayFiles = mutableListOf<FileTask>()
        // currentSourceIndex is the first source entry equal to the current path or an ancestor
        // folder of it. For example, sources ["/a/dir", "/a/x"] with current "/a/dir/f" give 0,
        // and trimEnd('/') lets "/a/dir/" match too. It is -1 when there is no current path or no
        // entry matches.
        tasks.forEach { task ->
            val currentSourceIndex =
                task.currentSourceFilePath?.let { task.sourceFilePathList.indexOfFirst { base -> it == base || it.startsWith(base.trimEnd('/') + "/") } }
                        ?: -1
            var sourceFileUsed = false
            var state = task.state
            // State is reset from the task for each entry, because an earlier entry may have
            // overridden it.
            task.sourceFilePathList.forEachIndexed { index, filePath ->
                state = task.state
                // Only entries directly inside the shown folder produce rows.
                if (PathUtils.getParent(filePath) == path) {
                    when (state) {
                        FileOperationState.PAUSED,
                        FileOperationState.IN_PROGRESS,
                            -> {
                            // For a paused or running task, the entry at the current index keeps
                            // the task state, earlier entries show DONE and later ones QUEUED.
                            // When the index is -1, every entry shows QUEUED.
                            if (index == currentSourceIndex) {
                                sourceFileUsed = true
                            } else if (index < currentSourceIndex) {
                                state = FileOperationState.DONE
                            } else {
                                state = FileOperationState.QUEUED
                            }
                        }
                        else ->
                            Unit
                    }
                    addTask(fileMap, displayFiles, filePath, task, state)
                }
            }
            // This adds a row for the current file when no entry at this level stood for it. For
            // example, with source "/a/dir" and current "/a/dir/f", viewing "/a/dir" shows "f"
            // here.
            task.currentSourceFilePath?.let { currentSourceFile ->
                if (!sourceFileUsed && PathUtils.getParent(currentSourceFile) == path) {
                    addTask(fileMap, displayFiles, currentSourceFile, task, task.state)
                }
            }
            // Only destination rows carry the task's current file size and byte progress.
            task.currentDestinationFilePath?.let { currentDestinationFile ->
                if (PathUtils.getParent(currentDestinationFile) == path) {
                    addTask(
                        fileMap,
                        displayFiles,
                        currentDestinationFile,
                        task,
                        task.state,
                        FileTask.Location.DESTINATION,
                        task.currentFileSize,
                        task.currentBytesDone,
                    )
                }
            }
        }
        // Sorting newest first means distinctBy keeps the most recently updated row for each
        // fileId.
        return displayFiles.sortedByDescending { it.updateTime }.distinctBy { it.fileId }
    }

    private suspend fun removeShareLinksIfNeeded(
        operation: FileOperation,
        boxId: String,
    ) {
        // Copy, extract and other types leave share links untouched.
        if (operation.type !in listOf(
                FileOperationType.RENAME,
                FileOperationType.MOVE,
                FileOperationType.DELETE,
            )
        ) {
            return
        }
        val shareLinks = shareLinkRepository.getShareLinks(boxId)
        // A link is removed only when its path exactly equals one of the operation's paths. Links
        // without an id are skipped.
        val toRemoved = shareLinks.filter {
            operation.fullPath.contains(it.fullPath)
        }
        toRemoved.forEach { link ->
            link.id?.let { id ->
                shareLinkRepository.delete(boxId, id)
            }
        }
    }

    private suspend fun startOperationInternal(
        operation: FileOperation,
        boxId: String,
    ): FileOperationTask {
        val task = taskRepository.startFileOperation(boxId, operation)
        // A task still INIT or IN_PROGRESS is returned after a 200 ms pause, and any other state
        // is returned at once.
        if (task.state in listOf(FileOperationState.INIT, FileOperationState.IN_PROGRESS)) {
            delay(200L)
        }
        return task
    }

    companion object {
        // A destination is invalid when it is one of the selected entries, or the source folder itself for a move
        @JvmStatic
        fun destinationValidity(
            type: FileOperationType,
            list: ArrayList<String>,
            srcPath: String,
            destPath: String,
        ): DestinationValidity {
            // A root destination returns NOT_APPLICABLE before the type is checked, so even
            // unsupported types do not throw here.
            return if (PathUtils.isRootPath(destPath)) {
                DestinationValidity.NOT_APPLICABLE
            } else {
                // For example, a MOVE from "/a" with list ["b"] is INVALID for destination "/a" or
                // "/a/b" and VALID for "/c". Types other than the four listed, such as RENAME or
                // DELETE, throw IllegalArgumentException.
                when (type) {
                    FileOperationType.MOVE -> !(srcPath == destPath || srcPath.dirListIs(list, destPath))
                    FileOperationType.COPY -> !srcPath.dirListIs(list, destPath)
                    FileOperationType.EXTRACT,
                    FileOperationType.SELECT_PATH,
                        -> true
                    else -> throw IllegalArgumentException("Unexpected operation type $type")
                }.run {
                    when (this) {
                        true -> DestinationValidity.VALID
                        false -> DestinationValidity.INVALID
                    }
                }
            }
        }

        /**
         * The check joins the two paths with one "/" and compares whole strings, so a source path
         * ending in "/" produces "//" and never matches.
         */
        private fun String.dirListIs(
            list: List<String>,
            destPath: String,
        ) = list.any { "$this/$it" == destPath }

        private fun addTask(
            fileMap: Map<String?, FileBase>,
            displayFiles: MutableList<FileTask>,
            currentSourceFile: String,
            task: FileOperationTask,
            state: FileOperationState,
            fileLocation: FileTask.Location = FileTask.Location.SOURCE,
            fileSize: Long = 0L,
            bytesDone: Long = 0L,
        ) {
            // A path missing from the listing still gets a row: its name comes from the path, and
            // its size is 0 unless a positive fileSize was passed. A folder's count is its files
            // plus its subfolders.
            val file = fileMap[currentSourceFile]
            val name = file?.name ?: PathUtils.getName(currentSourceFile)
            displayFiles.add(
                FileTask(
                    currentSourceFile,
                    name,
                    task.id,
                    task.operationType,
                    state,
                    fileSize.takeIf { it > 0 } ?: file?.size ?: 0,
                    bytesDone,
                    fileLocation,
                    file is Folder,
                    if (file is Folder) file.fileCount + file.folderCount else 0,
                    (file as? File)?.type,
                    task.updateTime,
                )
            )
        }
    }
}
