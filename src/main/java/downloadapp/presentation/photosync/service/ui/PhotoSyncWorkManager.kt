/*
 * Schedules photo sync for each box through WorkManager and reports its progress. Each box gets a
 * unique periodic upload work and a unique one-time new-content work, both tagged with the box's
 * upload name so that cancelling that one tag stops both. startSync checks canSync and then
 * enqueues the upload work before the new-content work. getWorkState watches the upload work and
 * pairs each update with the next sync time kept in the settings repository, which
 * setNextSyncDelay writes.
 */
package downloadapp.presentation.photosync.service.ui

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import downloadapp.domain.notification.usecase.NotificationUseCase
import downloadapp.domain.photosync.model.PhotoSyncPeriod
import downloadapp.domain.photosync.model.PhotoSyncScheduleState
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.service.mapper.PhotoSyncPeriodToPresentation
import downloadapp.presentation.photosync.service.mapper.PhotoSyncWorkInfoToProgress
import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.service.worker.NewContentWork
import downloadapp.presentation.photosync.service.worker.UploadWork
import fr.evlevel.download.R
import fr.evlevel.lib.core.time.DurationCompat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class PhotoSyncWorkManager(
    val context: Context,
    val photoSyncUseCase: PhotoSyncUseCase,
    notificationUseCase: NotificationUseCase
) {
    /**
     * Turns a domain PhotoSyncPeriod into a value and unit pair, used both for the periodic
     * interval and for the one-minute first-run delay.
     */
    internal val periodMapper = PhotoSyncPeriodToPresentation()

    /**
     * Registers the channel under a fixed id, with a localized name from resources, as soon as the
     * manager is constructed.
     */
    init {
        val channelName =
            context.getString(R.string.photosync_notification_channel_name)
        notificationUseCase.notificationChannelRepository.createNotificationChannel(
            "x-PhotoSyncService-notification_channel_id", channelName
        )
    }

    /**
     * Emits Idle.None(false) before anything else, then maps every WorkInfo of the box's unique
     * upload work, all with the same schedule state. An empty info list emits nothing after that
     * first value.
     */
    fun getWorkState(boxId: String): Flow<PhotoSyncProgress> {
        val mapper = PhotoSyncWorkInfoToProgress()
        val uploadWorkName = "x-PhotoSyncService-work-upload-$boxId"
        return WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData(uploadWorkName)
            .asFlow().transform { workInfoList ->
                val settings = photoSyncUseCase.settingsRepository
                val nextSyncTime = settings.getNextSyncTime(boxId)
                // The order of the branches matters: a next sync time still in the future gives
                // TIMED even on a metered network. For example, now + 30000 gives TIMED. A past
                // time on a metered network with Wi-Fi only set gives WAITING_NETWORK. A past time
                // otherwise gives WAITING_SYSTEM. A null time gives UNKNOWN.
                val scheduledState = when {
                    nextSyncTime == null -> PhotoSyncScheduleState.UNKNOWN
                    System.currentTimeMillis() < nextSyncTime -> {
                        PhotoSyncScheduleState.TIMED
                    }
                    photoSyncUseCase.networkRepository.isActiveNetworkMetered()
                            && settings.isUseWifiOnly(boxId) -> {
                        PhotoSyncScheduleState.WAITING_NETWORK
                    }
                    else -> PhotoSyncScheduleState.WAITING_SYSTEM
                }
                for (progress in workInfoList.map { mapper(it, scheduledState) }) {
                    emit(progress)
                }
            }.onStart {
                emit(PhotoSyncProgress.Idle.None(false))
            }
    }

    /**
     * Stores an absolute epoch time in milliseconds. For example, a one-minute delay at now =
     * 1000000 stores 1060000, which getWorkState then compares with the clock.
     */
    fun setNextSyncDelay(boxId: String, delay: DurationCompat) {
        val delayMillis = delay.unit.toMillis(delay.value)
        val time = System.currentTimeMillis() + delayMillis
        photoSyncUseCase.settingsRepository.setNextSyncTime(time, boxId)
    }

    /**
     * From API 24 the work waits for a change under the external images URI, and also under the
     * videos URI when video sync is on, with descendant changes included. Below that level it has
     * no trigger constraint at all. Its upload tag lets restartOrCancelWork cancel it as well.
     */
    fun startNewContentWork(boxId: String, policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP) {
        val work = OneTimeWorkRequestBuilder<NewContentWork>().apply {
            addTag("x-PhotoSyncService-work-upload-$boxId")
            setConstraints(Constraints.Builder().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    addContentUriTrigger(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true)
                    if (photoSyncUseCase.settingsRepository.isVideoSyncEnabled(boxId)) {
                        addContentUriTrigger(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true)
                    }
                }
            }.build())
            setInputData(workDataOf(
                "boxId" to boxId,
            ))
        }
        // KEEP leaves an already enqueued new-content work for this box in place, so repeated
        // calls do not stack requests; a running work queues its successor with APPEND_OR_REPLACE.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "x-PhotoSyncService-work-new-content-$boxId",
            policy, work.build()
        )
    }

    /**
     * Nothing is enqueued when canSync is false. The upload work is not a fresh start here, so it
     * gets no initial delay and no stored next sync time.
     */
    suspend fun startSync(boxId: String) {
        if (photoSyncUseCase.canSync(boxId)) {
            startUploadWork(boxId, false)
            startNewContentWork(boxId)

        }
    }

    // Starts the sync work when photo sync is enabled, cancels the upload and new-content works
    // of the box otherwise (both carry the upload tag).
    suspend fun restartOrCancelWork(boxId: String) {
        if (photoSyncUseCase.settingsRepository.isPhotoSyncEnabled(boxId)) {
            startSync(boxId)
        } else {
            WorkManager.getInstance(context).cancelAllWorkByTag("x-PhotoSyncService-work-upload-$boxId")
        }
    }

    /**
     * REPLACE swaps any existing periodic work of the box for the newly built one, so a changed
     * period or network setting takes effect. The work needs an unmetered network when Wi-Fi only
     * is set, and any connection otherwise.
     */
    fun startUploadWork(boxId: String, isFreshStart: Boolean) {
        val syncPeriod = periodMapper(photoSyncUseCase.getPhotoSyncPeriod(boxId))
        val work = PeriodicWorkRequestBuilder<UploadWork>(
            syncPeriod.value,
            syncPeriod.unit
        ).apply {
            addTag("x-PhotoSyncService-work-upload-$boxId")
            val useWifiOnly = photoSyncUseCase.settingsRepository.isUseWifiOnly(boxId)
            setConstraints(Constraints.Builder().apply {
                if (useWifiOnly) {
                    setRequiredNetworkType(NetworkType.UNMETERED)
                } else setRequiredNetworkType(NetworkType.CONNECTED)
            }.build())
            setInputData(workDataOf("boxId" to boxId))
            // This runs only for a fresh start on API 26 or higher. The same one-minute delay is
            // stored and applied, so getWorkState reports TIMED until it passes. Otherwise the
            // stored time is left as it was.
            if (isFreshStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Delay the first run and remember when it is expected
                val minimalDelay = periodMapper(PhotoSyncPeriod(1L, PhotoSyncPeriod.Unit.MINUTES))
                setNextSyncDelay(boxId, minimalDelay)
                setInitialDelay(minimalDelay.unit.toMillis(minimalDelay.value),
                    TimeUnit.MILLISECONDS)
            }
        }
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "x-PhotoSyncService-work-upload-$boxId",
            ExistingPeriodicWorkPolicy.REPLACE,
            work.build()
        )
    }
}
