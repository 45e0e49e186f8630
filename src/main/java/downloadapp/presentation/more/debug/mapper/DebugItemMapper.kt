package downloadapp.presentation.more.debug.mapper

import common.domain.analytics.common.repository.AnalyticsRepository
import downloadapp.domain.debug.model.DebugEntry
import downloadapp.presentation.more.debug.model.DebugAnalyticsMode
import downloadapp.presentation.more.debug.model.DebugItem

/**
 * Turns a stored debug entry into a list item whose id is its position in the list, as
 * DebugViewModel.updateItem expects. The analytics modes map back as DebugItemToDomainMapper maps
 * them out: DISABLED to NONE, CONSOLE to LOG and STRICT to ERROR.
 */
internal class DebugItemMapper : (Int, DebugEntry) -> DebugItem {
    override fun invoke(id: Int, entry: DebugEntry): DebugItem = when (entry) {
        is DebugEntry.Rating -> DebugRatingItemMapper(id, entry)
        is DebugEntry.PhotoSync -> DebugPhotoSyncItemMapper(id, entry)
        is DebugEntry.Override.OpenFile -> DebugOpenModeItemMapper(id, entry)
        // A full disk override can be cleared back to the real free space.
        is DebugEntry.Override.DiskSpace -> DebugItem.Override.DiskSpace(id, entry.full, canClear = entry.full)
        is DebugEntry.Analytics.Log -> DebugItem.Analytics.Log(id, entry.show)
        is DebugEntry.Analytics.ValidationMode -> DebugItem.Analytics.ValidationMode(
            id,
            when (entry.mode) {
                AnalyticsRepository.DebugMode.DISABLED -> DebugAnalyticsMode.NONE
                AnalyticsRepository.DebugMode.CONSOLE -> DebugAnalyticsMode.LOG
                AnalyticsRepository.DebugMode.STRICT -> DebugAnalyticsMode.ERROR
            }
        )
        is DebugEntry.MockBox.Create -> DebugItem.MockBox.Create(id)
    }
}
