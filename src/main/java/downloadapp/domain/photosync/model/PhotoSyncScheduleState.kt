/*
 * Photo sync schedule state: unknown, timed, or waiting on network or system.
 */
package downloadapp.domain.photosync.model

import androidx.annotation.Keep

@Keep
enum class PhotoSyncScheduleState {
    UNKNOWN,
    TIMED,
    WAITING_NETWORK,
    WAITING_SYSTEM,
}
