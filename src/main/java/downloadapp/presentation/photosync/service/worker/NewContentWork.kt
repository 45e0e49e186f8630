package downloadapp.presentation.photosync.service.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager

class NewContentWork @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted params: WorkerParameters,
  private val workManager: PhotoSyncWorkManager,
) : CoroutineWorker(context, params) {

  // Starts an upload for the box and schedules the next new-content check
  override suspend fun doWork(): Result {
    // Without a box id there is nothing to sync, so Failure ends this work without retry.
    val boxId = inputData.getString("boxId") ?: return Result.Failure()
    workManager.startUploadWork(boxId, isFreshStart = true)
    // Each run queues the next check, so checks continue only while runs reach this line. KEEP
    // would see this running work and queue nothing: the next check follows this one.
    workManager.startNewContentWork(boxId, ExistingWorkPolicy.APPEND_OR_REPLACE)
    return Result.Success()
  }

  @AssistedFactory
  interface Factory {
    fun create(ctx: Context, params: WorkerParameters): NewContentWork
  }
}
