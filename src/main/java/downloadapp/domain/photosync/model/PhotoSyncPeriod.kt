/*
 * A length of time for photo sync, in days or minutes.
 */
package downloadapp.domain.photosync.model

import androidx.annotation.Keep

@Keep
data class PhotoSyncPeriod(
    val value: Long,
    val unit: Unit,
) {
    enum class Unit {
        DAYS,
        MINUTES,
    }
}
