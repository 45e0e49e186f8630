/*
 * Gives the repository suspend access to a bound FileTaskService and routes each call to the task
 * manager the service keeps for a box id. When no connection exists, getService parks the caller's
 * continuation in pendingContinuations and asks Android to bind. onServiceConnected then stores
 * the service, sets bound and resumes every parked caller. The pendingContinuations lock guards
 * this handoff between waiting callers and the connection callback.
 */
package downloadapp.data.files.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import downloadapp.data.files.service.FileTaskService
import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.repository.FileTaskRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.resume

class FileTaskRepositoryImpl(
    private val context: Context
) : FileTaskRepository {
    /**
     * Holds the connection state that getService reads. Inside the lock, bound is set only after
     * service is assigned, so a check of bound under that lock always finds service initialized.
     */
    private inner class ServiceConnection : android.content.ServiceConnection {
        var bound = false
        lateinit var service: FileTaskService

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.d("", "Service connected " + binder)
            val waiting = synchronized(pendingContinuations) {
                // The cast throws ClassCastException when the binder is not a
                // FileTaskService.ServiceBinder.
                service = (binder as FileTaskService.ServiceBinder).fileTaskService
                bound = true
                // Copying and clearing under the lock means each continuation is handed out once.
                // A caller that arrives later sees bound true and resumes by itself.
                pendingContinuations.toList().also { pendingContinuations.clear() }
            }
            // Resumes every coroutine waiting in getService with the connected service. None
            // remain when no call is waiting.
            waiting.forEach { it.resume(service) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The stored service reference stays in place. With bound false, the next getService
            // call goes back to waiting and binding.
            bound = false
        }
    }

    private val serviceConnection = ServiceConnection()

    /**
     * Continuations of getService callers waiting for the binding. The list is also the monitor
     * for all connection handoff.
     */
    private val pendingContinuations = mutableListOf<CancellableContinuation<FileTaskService>>()

    // Suspends until the service is bound when no connection is established yet
    private suspend fun getService(): FileTaskService {
        // Fast path when the service is already bound: it returns the stored service without
        // taking the lock.
        return if (serviceConnection.bound)
            serviceConnection.service
        else {
            Log.d("FileTaskRepositoryImpl", "Need binding")
            suspendCancellableCoroutine { continuation ->
                synchronized(pendingContinuations) {
                    // Re-checks under the lock because the connection may have completed since the
                    // first check. Without it, the continuation could wait for a callback that has
                    // already fired.
                    if (serviceConnection.bound) {
                        continuation.resume(serviceConnection.service)
                        return@suspendCancellableCoroutine
                    }
                    pendingContinuations.add(continuation)
                }
                // Runs outside the lock for each caller that had to wait, and passes the same
                // serviceConnection every time.
                context.bindService(
                    Intent(context, FileTaskService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    override suspend fun startFileOperation(boxId: String, fileOperation: FileOperation): FileOperationTask {
        return startOperation(boxId, fileOperation)
    }

    private suspend fun startOperation(boxId: String, fileOperation: FileOperation): FileOperationTask {
        return getService().getBoxTaskManager(boxId).startOperation(fileOperation)
    }

    override suspend fun openTaskNotificationSubscription(boxId: String): Flow<Collection<FileOperationTask>> {
        val manager = getService().getBoxTaskManager(boxId)

        // Each subscription call invokes startPollingJob on the box's manager before returning
        // that manager's tasksNotificationChannel as the flow.
        manager.startPollingJob()
        return manager.tasksNotificationChannel
    }

    override suspend fun getFileOperationTasks(boxId: String): Collection<FileOperationTask> {
        // Suspends until the manager's deferred task list completes. await rethrows any failure
        // from the fetch.
        return getService().getBoxTaskManager(boxId).fetchTasksAsync().await()
    }
}
