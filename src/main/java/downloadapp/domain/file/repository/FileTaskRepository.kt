package downloadapp.domain.file.repository

import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileOperationTask
import kotlinx.coroutines.flow.Flow

/**
 * Each Flow emission carries the whole current task collection rather than a change, and every
 * call is scoped by key.
 */
interface FileTaskRepository {

    /**
     * Get the list of current file tasks.
     *
     * @return [Collection] containing all the current file tasks.
     */
    suspend fun getFileOperationTasks(key: String): Collection<FileOperationTask>

    /**
     * Start a file operation task.
     *
     * @return the [FileOperationTask] as the box started it.
     */
    suspend fun startFileOperation(key: String, operation: FileOperation): FileOperationTask

    /**
     * Start a notification subscription to file tasks.
     *
     * @return [Flow] with a continuous stream of all the current file tasks.
     */
    suspend fun openTaskNotificationSubscription(key: String): Flow<Collection<FileOperationTask>>
}
