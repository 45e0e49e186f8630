/*
 * Converts domain "more" entries into presentation entries, sorting each entry into its display
 * group (Info, MyEvlevel, Settings or Debug). Box data is converted when present. Photo sync
 * settings are supplied once at construction and attached to the photo sync entry.
 */
package downloadapp.presentation.more.list.mapper

import common.presentation.common.mapper.BoxModelToPresentation

import downloadapp.domain.more.model.MoreEntry
import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

class EntryMapper(
  private val photoSyncSettings: PhotoSyncSettings?,
) : (MoreEntry) -> More.Entry {

  /**
   * Shared by the BoxList and DebugBox branches; a null current box stays null and is not mapped.
   */
  private val boxMapper = BoxModelToPresentation()

  /**
   * Photo sync takes the constructor's settings, not data from the entry, so every photo sync
   * entry from one mapper gets the same settings.
   */
  override fun invoke(entry: MoreEntry): More.Entry = when (entry) {
    MoreEntry.PopTutorial -> More.Entry.Info.PopTutorial
    MoreEntry.About -> More.Entry.Info.About
    is MoreEntry.BoxList -> More.Entry.MyEvlevel.BoxList(entry.currentBox?.let(boxMapper::invoke))
    is MoreEntry.DebugBox -> More.Entry.Debug.BoxPreferences(entry.currentBox?.let(boxMapper::invoke))
    MoreEntry.DebugGeneral -> More.Entry.Debug.General
    MoreEntry.BugReport -> More.Entry.Info.BugReport
    MoreEntry.MoreApps -> More.Entry.Info.MoreApps
    MoreEntry.Review -> More.Entry.Info.Review
    MoreEntry.Raid -> More.Entry.Settings.Raid
    MoreEntry.VpnClient -> More.Entry.Settings.VpnClient
    is MoreEntry.PhotoSync -> More.Entry.Settings.PhotoSync(photoSyncSettings)
  }
}
