/*
 * Turns a domain PhotoSyncPeriod into a DurationCompat by pairing its value with the matching
 * TimeUnit.
 */
package downloadapp.presentation.photosync.service.mapper

import downloadapp.domain.photosync.model.PhotoSyncPeriod
import fr.evlevel.lib.core.time.DurationCompat
import java.util.concurrent.TimeUnit

internal class PhotoSyncPeriodToPresentation :
    Function1<PhotoSyncPeriod, DurationCompat> {

    override fun invoke(period: PhotoSyncPeriod): DurationCompat {
        val duration = period.value
        // The when covers both units with no else branch, so adding a unit forces a new branch
        // here.
        return when (period.unit) {
            PhotoSyncPeriod.Unit.MINUTES -> DurationCompat(duration, TimeUnit.MINUTES)
            PhotoSyncPeriod.Unit.DAYS -> DurationCompat(duration, TimeUnit.DAYS)
        }
    }
}
