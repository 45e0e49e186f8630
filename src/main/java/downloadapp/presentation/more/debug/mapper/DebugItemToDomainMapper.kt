/*
 * Turns a presentation debug item into the domain entry that applies it, translating UI enums into
 * their domain counterparts. The boxId given at construction is attached only to photo-sync
 * entries. Rating items are handed to DebugRatingItemToDomainMapper. Analytics log and disk space
 * items carry their flag across unchanged, MockBox.Create becomes its domain singleton, and the
 * mode enums are translated one to one.
 */
package downloadapp.presentation.more.debug.mapper

import common.domain.analytics.common.repository.AnalyticsRepository

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.domain.debug.model.OpenFileMode
import downloadapp.presentation.more.debug.model.DebugAnalyticsMode
import downloadapp.presentation.more.debug.model.DebugItem

class DebugItemToDomainMapper(
      private val boxId: String
) : (DebugItem) -> DebugEntry {

      override fun invoke(entry: DebugItem): DebugEntry {
            // A nested when splits photo sync into Clear and IsOnboardingDone, and both of them
            // need boxId.
            return when (entry) {
                  is DebugItem.PhotoSync -> when (entry) {
                        is DebugItem.PhotoSync.Clear -> DebugEntry.PhotoSync.ClearDatabase(boxId)
                        is DebugItem.PhotoSync.IsOnboardingDone -> DebugEntry.PhotoSync.IsOnboardingDone(boxId, entry.onboardingDone)
                  }
                  is DebugItem.Rating -> DebugRatingItemToDomainMapper(entry)
                  is DebugItem.Analytics.Log -> DebugEntry.Analytics.Log(entry.show)
                  is DebugItem.Analytics.ValidationMode -> DebugEntry.Analytics.ValidationMode(
                        when (entry.mode) {
                              // The names differ between the two layers: NONE becomes DISABLED,
                              // LOG becomes CONSOLE and ERROR becomes STRICT. A change to either
                              // enum must be mirrored in this table.
                              DebugAnalyticsMode.NONE -> AnalyticsRepository.DebugMode.DISABLED
                              DebugAnalyticsMode.LOG -> AnalyticsRepository.DebugMode.CONSOLE
                              DebugAnalyticsMode.ERROR -> AnalyticsRepository.DebugMode.STRICT
                        }
                  )
                  is DebugItem.MockBox.Create -> DebugEntry.MockBox.Create
                  is DebugItem.Override.OpenFile -> DebugEntry.Override.OpenFile(
                        when (entry.mode) {
                              // The open-file modes map to domain values with the same names.
                              // There is no else, so a new mode must be added here before the code
                              // compiles.
                              DebugItem.Override.OpenFile.Mode.DEFAULT -> OpenFileMode.DEFAULT
                              DebugItem.Override.OpenFile.Mode.CONTENT -> OpenFileMode.CONTENT
                              DebugItem.Override.OpenFile.Mode.NONE_AVAILABLE -> OpenFileMode.NONE_AVAILABLE
                        }
                  )
                  is DebugItem.Override.DiskSpace -> DebugEntry.Override.DiskSpace(entry.full)
            }
      }
}
