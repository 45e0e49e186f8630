/*
 * Converts a domain photo-sync entry into its item with the caller's id; the clear entry also
 * keeps its boxId.
 */
package downloadapp.presentation.more.debug.mapper

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.presentation.more.debug.model.DebugItem

internal object DebugPhotoSyncItemMapper : Function2<Int, DebugEntry.PhotoSync, DebugItem.PhotoSync> {
    override fun invoke(id: Int, entry: DebugEntry.PhotoSync) = when (entry) {
        is DebugEntry.PhotoSync.IsOnboardingDone -> DebugItem.PhotoSync.IsOnboardingDone(id = id, onboardingDone = entry.onboardingDone)
        is DebugEntry.PhotoSync.ClearDatabase -> DebugItem.PhotoSync.Clear(entry.boxId, id)
    }
}
