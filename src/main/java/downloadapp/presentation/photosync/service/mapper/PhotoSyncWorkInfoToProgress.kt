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
            // Schedule states are matched by their declaration order
            WorkInfo.State.ENQUEUED -> when (schedule.ordinal) {
                // Ordinals 1 and 2 give Scheduled with false and true; 0 and 3 both count as
                // plainly enqueued.
                1 -> PhotoSyncProgress.Idle.Scheduled(false)
                2 -> PhotoSyncProgress.Idle.Scheduled(true)
                0, 3 -> PhotoSyncProgress.Idle.Enqueued()
                else -> throw NoWhenBranchMatchedException()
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
