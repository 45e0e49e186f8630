/*
 * Starts file operations (copy, move, extract, delete) on a box through its remote API and polls
 * their progress until each finishes. startOperation records the new task's uniqueId in a
 * persisted set and a local copy in trackedTasks, then restarts the polling loop. The loop calls
 * fetchTasksAsync about once a second while that set is non-empty. fetchTasks merges remote and
 * tracked tasks, emits the tasks whose state changed, and deletes finished tasks on the box in the
 * background, which shrinks the set until polling stops.
 */
package downloadapp.data.files.service

import android.util.Log

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.files.mapper.FileOperationTaskToDomain
import downloadapp.data.files.mapper.FileOperationToCopyData
import downloadapp.data.files.mapper.FileOperationToDeleteData
import downloadapp.data.files.mapper.FileOperationToExtractData
import downloadapp.data.files.mapper.FileOperationToMoveData
import downloadapp.domain.error.model.TaskNotFoundException
import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.repository.FileSettingsRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class TaskManager(
    val boxId: String,
    val configRepository: FbxConfigurationRepository,
    val settingsRepository: FileSettingsRepository,
    val errorMapper: FbxErrorMapper,
) {
    /**
     * Local copies of started tasks, keyed by task id rather than uniqueId, so a remote copy with
     * the same id replaces the local one.
     */
    val trackedTasks: MutableMap<Long, FileOperationTask> = mutableMapOf()

    /**
     * Loaded from settings when the manager is built, so tasks started in an earlier session are
     * still polled and cleaned up.
     */
    val startedTaskUniqueIds: MutableSet<Int> = settingsRepository.getApplicationStartedTaskUniqueIds(boxId).toMutableSet()

    /**
     * replay = 1 lets a late subscriber receive the most recently emitted list of changed tasks.
     */
    val tasksNotificationChannel = MutableSharedFlow<List<FileOperationTask>>(replay = 1)

    var pollJob: Job? = null

    /**
     * Holds the current fetch so that overlapping callers share one request instead of issuing
     * several.
     */
    var taskFetchingJob: Deferred<Collection<FileOperationTask>>? = null

    private suspend fun fetchTasks(): List<FileOperationTask> {

        // Every remote task is mapped to the domain model before any comparison, so uniqueId and
        // state are read from domain values.
        val remoteTaskList = getApi().getFileTasks().exec()
            .map { FileOperationTaskToDomain().invoke(it) }
            .toMutableList()

        // Remove started task ids that are missing from the response
        startedTaskUniqueIds.removeAll { startedTaskUniqueId ->
            !remoteTaskList.any { startedTaskUniqueId == it.uniqueId }
        }

        // Remove tasks that are missing from response and are possibly cancelled
        trackedTasks.values.removeAll {
            // Only tasks in a running, queued or paused state are dropped. A freshly started INIT
            // copy stays even if the box does not list it yet, and so do DONE and ERROR copies.
            it.state in TASK_STATES_TO_DISCARD && !remoteTaskList.any { task -> it.uniqueId == task.uniqueId }
        }

        // Notify started tasks whose state changed
        remoteTaskList.filter {
            // A task is emitted only if a local copy exists and its state differs. For example, a
            // local INIT and a remote IN_PROGRESS is emitted, while a task with no local copy
            // falls to false and is skipped. An empty list is still emitted.
            it.uniqueId in startedTaskUniqueIds
                    && (trackedTasks[it.id]?.state?.let { localState -> localState != it.state } ?: false)
        }.also { tasksToNotify ->
            try {
                tasksNotificationChannel.tryEmit(tasksToNotify)
            } catch (e: Exception) {
                // If emitting throws, the polling loop is cancelled, which stops further fetches.
                pollJob?.cancel()
            }
        }

        // Filled during the merge below and consumed by the background deletion.
        val trackedTasksToDiscard = mutableListOf<FileOperationTask>()
        
        // Remote and tracked copies are merged and sorted newest first. distinctBy keeps the first
        // copy per id, so the remote copy wins over the tracked one.
        val mergedTasks = remoteTaskList
            .let { it + trackedTasks.values }
            .distinctBy { it.id }
            .sortedByDescending { it.updateTime }
            .onEach { task ->

                // Cache remote task
                if (task.uniqueId in startedTaskUniqueIds) {
                    // On ré-estampille avec maintenant
                    trackedTasks[task.id] = task.copy(updateTime = System.currentTimeMillis())
                }

                // DONE is compared by equality but ERROR by type, so every ERROR variant counts as
                // terminal.
                if ((task.state == FileOperationState.DONE || task.state is FileOperationState.ERROR) && task.uniqueId in startedTaskUniqueIds) {
                    // This task is in one of the terminal states instruct removal
                    trackedTasksToDiscard.add(task)
                }

            }

        // Delete finished tasks
        MainScope()
            .launch(CoroutineExceptionHandler { _, t ->
                Log.e("Error", "Silent error: ${t.message}", t)
            }) {
            // Runs on the main scope after fetchTasks has returned. Each successful delete removes
            // the uniqueId and persists the set, and once the set is empty the polling loop exits.
            for (task in trackedTasksToDiscard) {
                try {
                    getApi().deleteFileTask(task.id).exec()
                    startedTaskUniqueIds.remove(task.uniqueId)

                    settingsRepository.setApplicationStartedTaskUniqueIds(
                        boxId,
                        startedTaskUniqueIds
                    )
                } catch (e: ApiException) {
                    // Only a task-not-found error clears the id. Other API errors keep it, so
                    // deletion is attempted again after the next poll.
                    val error = errorMapper(e)
                    if (error is TaskNotFoundException) {
                        // Already deleted, update caches
                        startedTaskUniqueIds.remove(task.uniqueId)
                        settingsRepository.setApplicationStartedTaskUniqueIds(
                            boxId,
                            startedTaskUniqueIds
                        )
                    }
                }
            }
        }

        // The result also contains tracked tasks that the box no longer reports, as long as they
        // survived the discard step above.
        return mergedTasks

    }

    fun fetchTasksAsync(): Deferred<Collection<FileOperationTask>> {
        // While a fetch is running, the same Deferred is returned, so its caller awaits the
        // in-flight result.
        return if (taskFetchingJob?.isActive == true) {
            taskFetchingJob!!
        } else {
            MainScope()
                .async(CoroutineExceptionHandler { _, throwable ->
                    Log.w("TaskManager", "Task fetch failed", throwable)
                }) {
                    fetchTasks()
                }
                .also {
                    taskFetchingJob = it
                }
        }
    }

    /**
     * The box configuration is reloaded on each call, so every request uses the configuration
     * stored at that moment.
     */
    fun getApi(): EvlevelOsApi {
        val boxConfig = configRepository.loadBoxConfiguration(boxId)
        return EvlevelOsService.get(boxConfig)
    }

    /**
     * Sends the request, then maps the box's response to a domain task. The start methods for
     * delete, extract and move follow the same pattern.
     */
    suspend fun startCopy(operation: FileOperation.Copy): FileOperationTask {
        return getApi().copyFiles(
            FileOperationToCopyData.invoke(operation)
        )
            .exec()
            .let { FileOperationTaskToDomain().invoke(it) }
    }

    suspend fun startDelete(operation: FileOperation.Delete): FileOperationTask {
        return getApi().deleteFiles(
            FileOperationToDeleteData.invoke(operation)
        )
            .exec()
            .let { FileOperationTaskToDomain().invoke(it) }
    }

    suspend fun startExtract(operation: FileOperation.Extract): FileOperationTask {
        return getApi().extractArchive(
            FileOperationToExtractData.invoke(operation)
        )
            .exec()
            .let { FileOperationTaskToDomain().invoke(it) }
    }

    suspend fun startMove(operation: FileOperation.Move): FileOperationTask {
        return getApi().moveFiles(
            FileOperationToMoveData.invoke(operation)
        )
            .exec()
            .let { FileOperationTaskToDomain().invoke(it) }
    }

    /**
     * Any FileOperation subtype not listed below throws UnsupportedOperationException before
     * anything is recorded or polled.
     */
    suspend fun startOperation(operation: FileOperation): FileOperationTask {
        val task = when (operation) {
            is FileOperation.Copy -> startCopy(operation)
            is FileOperation.Move -> startMove(operation)
            is FileOperation.Extract -> startExtract(operation)
            is FileOperation.Delete -> startDelete(operation)
            else -> throw UnsupportedOperationException("Unsupported file operation ${operation::class.simpleName}")
        }

        // The tracked copy is forced to INIT with the current time, so the first poll that reports
        // any other state triggers a notification. The caller still receives the unmodified task.
        val trackedTask = task.copy(
            // Override the state to INIT
            state = FileOperationState.INIT,
            // Add the updateTime by the system time
            updateTime = System.currentTimeMillis()
        )

        // Save task id to persisted set, all these task ids will be polled periodically from the API,
        // and the result will be cached in trackedTasks for further processing
        startedTaskUniqueIds.add(trackedTask.uniqueId)

        settingsRepository.setApplicationStartedTaskUniqueIds(
            boxId,
            startedTaskUniqueIds
        )

        // Save the first result from this method as a task to be tracked
        // This task will be overridden by delayed task fetching
        trackedTasks[trackedTask.id] = trackedTask

        // Cancelling first makes isActive false, so startPollingJob launches a fresh loop that
        // picks up the new id.
        pollJob?.cancel()

        startPollingJob()

        return task
    }

    fun startPollingJob() {
        // A loop that is still active is left running, which keeps a single poller per manager.
        if (pollJob == null || pollJob?.isActive == false) {
            // Start fetching file op tasks
            pollJob = MainScope()
                .launch(CoroutineExceptionHandler { _, t ->
                    Log.w("TaskManager", "Task polling Job failed", t)
                }) {
                    withContext(Dispatchers.Default) {
                        // The set is checked before each fetch. Each iteration awaits the fetch
                        // and then waits 1000 ms, so fetches are at least a second apart.
                        while (startedTaskUniqueIds.isNotEmpty()) {
                            val taskFetchingCall = fetchTasksAsync()
                            taskFetchingCall.await()
                            delay(1000)
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * States treated as transient: a task in one of these states that disappears from the
         * box's list is assumed gone and is removed from trackedTasks.
         */
        val TASK_STATES_TO_DISCARD = arrayOf(
            FileOperationState.IN_PROGRESS,
            FileOperationState.QUEUED,
            FileOperationState.PAUSED
        )
    }
}
