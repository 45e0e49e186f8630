/*
 * Reduces a task element to the id, byte count and coarse operation state used in a file list
 * refresh check. Files and folders both pass through the same path; only the size differs between
 * them.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileListRefreshCheck
import downloadapp.domain.file.model.FileOperationState
import downloadapp.presentation.file.list.common.model.FileElement

class TaskToFileListRefreshCheckTask : Function1<FileElement.Task, FileListRefreshCheck.Task> {

    override fun invoke(
        task: FileElement.Task,
    ): FileListRefreshCheck.Task =
        task.run {
            // Folder tasks carry no byte count, so they report 0. File tasks report the bytes done
            // so far, not their total size.
            val bytesDone = (this as? FileElement.Task.File)
                ?.bytesDone
                ?: 0L
            // Every InProgress variant counts as in progress, whether paused, source or
            // destination. Any other state becomes ERROR.
            FileListRefreshCheck.Task(
                id = id,
                size = bytesDone,
                state = when (state) {
                    is FileElement.Task.State.InProgress ->
                        FileOperationState.IN_PROGRESS

                    // Done and Queued are matched by equality, so they must be single objects for
                    // these branches to match.
                    FileElement.Task.State.Done ->
                        FileOperationState.DONE

                    FileElement.Task.State.Queued ->
                        FileOperationState.QUEUED

                    else -> FileOperationState.ERROR()
                },
            )
        }
}
