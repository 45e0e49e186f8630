/*
 * Runs one photo sync for the box named in the input data as a WorkManager coroutine worker. Sync
 * progress from the use case is conflated, mapped to presentation form, published as work progress
 * and, once the work runs in the foreground, shown as a notification. When the flow completes, the
 * worker reads the box's sync period and schedules the next run. getForegroundInfo sets the
 * isRunInForeground flag that doWork reads, so notification updates start only after WorkManager
 * has asked for foreground info.
 */
package downloadapp.presentation.photosync.service.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.domain.notification.usecase.NotificationUseCase
import downloadapp.presentation.photosync.service.mapper.SyncProgressToData
import downloadapp.presentation.photosync.service.mapper.SyncProgressToNotificationUi
import downloadapp.presentation.photosync.service.mapper.SyncProgressToPresentation
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager

import fr.evlevel.download.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

/**
 * WorkManager supplies the context and parameters through the assisted Factory, and Hilt injects
 * the rest.
 */
@HiltWorker
class UploadWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val photoSyncUseCase: PhotoSyncUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val photoSyncWorkManager: PhotoSyncWorkManager,
) : CoroutineWorker(context, params) {
    @AssistedFactory
    interface Factory {
        fun create(context: Context, params: WorkerParameters): UploadWork
    }

    // Set once WorkManager asks for the foreground info, that is when it runs this work as a
    // foreground service.
    private var isRunInForeground = false

    private val dataMapper: SyncProgressToData = SyncProgressToData()
    private val notificationMapper: SyncProgressToNotificationUi = SyncProgressToNotificationUi()

    override suspend fun doWork(): Result {
        // With no boxId, the work fails without syncing or scheduling a next run.
        val boxId = inputData.getString("boxId") ?: return Result.failure()
        val progressMapper = SyncProgressToPresentation()
        // conflate keeps only the newest progress value while the collector is busy, including
        // during the 500 ms delay, so updates run at most about twice a second and stale values
        // are skipped.
        photoSyncUseCase.synchronizeFiles(boxId).conflate()
            .map { progressMapper.invoke(it) }
            .collect {
                setProgress(dataMapper.invoke(it))
                if (isRunInForeground) {
                    val notificationUi = notificationMapper.invoke(it)
                    val notificationBuilder = NotificationCompat.Builder(
                        applicationContext,
                        "x-PhotoSyncService-notification_channel_id"
                    ).apply {
                        setContentTitle(applicationContext.getString(notificationUi.title))
                        setContentText(notificationUi.content.toString(applicationContext))
                        setStyle(
                            NotificationCompat.BigTextStyle().bigText(
                                notificationUi.contentExtended.toString(
                                    applicationContext
                                )
                            )
                        )
                        setSmallIcon(notificationUi.icon)
                        // A null progress gives an indeterminate bar, with 0 passed as the current
                        // value.
                        setProgress(
                            notificationUi.progressMax,
                            notificationUi.progress ?: 0,
                            notificationUi.progress == null,
                        )
                    }

                    val notification = notificationBuilder.build()
                    // The same id and channel as in getForegroundInfo, so each update replaces the
                    // initial notification.
                    val foregroundInfo = ForegroundInfo(
                        -1156270365,
                        notification,
                    )
                    setForeground(foregroundInfo)
                }
                // Throttle progress updates
                delay(500)
            }

        // This is reached only when the flow completes normally. An exception thrown by the flow
        // leaves doWork before the next sync is scheduled.
        val period = photoSyncWorkManager.photoSyncUseCase.getPhotoSyncPeriod(boxId)
        photoSyncWorkManager.setNextSyncDelay(boxId, photoSyncWorkManager.periodMapper.invoke(period))
        return Result.success()
    }

    /**
     * The initial notification has no progress. The data-sync service type is passed only on
     * Android Q and later, and 0 on older versions. The flag is set after the info is built.
     */
    override suspend fun getForegroundInfo() = ForegroundInfo(
        -1156270365,
        NotificationCompat.Builder(
            applicationContext.applicationContext,
            "x-PhotoSyncService-notification_channel_id"
        ).apply {
            setContentTitle(applicationContext.getString(R.string.photosync_notification_title))
            setContentText(
                applicationContext.applicationContext.getString(R.string.photosync_notification_content_no_progress)
            )
            setSmallIcon(android.R.drawable.stat_sys_upload)
        }.build(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
    ).also { isRunInForeground = true }
}
