/*
 * Maps WorkManager's requested worker class name to the matching assisted-injection factory, so
 * UploadWork and NewContentWork get their injected dependencies along with the context and
 * parameters.
 */
package downloadapp.presentation.photosync.service.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

class PhotoSyncWorkerFactory(
  private val uploadWorkerFactory: UploadWork.Factory,
  private val newContentWorkerFactory: NewContentWork.Factory,
) : WorkerFactory() {

  /**
   * Names are compared as fully qualified class names; returning null for any other worker lets
   * WorkManager fall back to its default creation.
   */
  override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): ListenableWorker? =
    when (workerClassName) {
      UploadWork::class.java.name -> uploadWorkerFactory.create(appContext, workerParameters)
      NewContentWork::class.java.name -> newContentWorkerFactory.create(appContext, workerParameters)
      else -> null
    }

}
