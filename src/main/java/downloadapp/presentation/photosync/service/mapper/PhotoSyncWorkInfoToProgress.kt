package downloadapp.presentation.photosync.service.mapper

import androidx.work.WorkInfo
import downloadapp.domain.photosync.model.PhotoSyncScheduleState
import downloadapp.presentation.photosync.service.model.PhotoSyncProgress

internal class PhotoSyncWorkInfoToProgress :
    Function2<WorkInfo, PhotoSyncScheduleState, PhotoSyncProgress> {

    private val dataMapper = DataToSyncProgress()
    private val progressMapper = PhotoSyncWorkProgressToUploadingProgress()

    override fun invoke(
        info: WorkInfo,
        schedule: PhotoSyncScheduleState
    ): PhotoSyncProgress =
        when (info.state) {
            WorkInfo.State.ENQUEUED -> when (schedule) {
                // TIMED and WAITING_NETWORK give Scheduled with false and true; UNKNOWN and
                // WAITING_SYSTEM both count as plainly enqueued.
                PhotoSyncScheduleState.TIMED -> PhotoSyncProgress.Idle.Scheduled(false)
                PhotoSyncScheduleState.WAITING_NETWORK -> PhotoSyncProgress.Idle.Scheduled(true)
                PhotoSyncScheduleState.UNKNOWN, PhotoSyncScheduleState.WAITING_SYSTEM -> PhotoSyncProgress.Idle.Enqueued()
            }
            // Running work with no readable progress yet, such as before the first update, is
            // shown as enqueued.
            WorkInfo.State.RUNNING -> {
                // Any other state, finished or blocked, maps to None with false.
                dataMapper(info.progress)?.let(progressMapper::invoke)
                    ?: PhotoSyncProgress.Idle.Enqueued()
            }
            else -> PhotoSyncProgress.Idle.None(false)
        }
}
