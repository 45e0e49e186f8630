/*
 * Builds the photo sync list item by passing the entry's settings, or their sync state, through
 * separate mappers for icon, info color, info text and warning icon.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context

import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.PhotoSyncItem

internal class PhotoSyncEntryToUi(
  context: Context
) : (More.Entry.Settings.PhotoSync) -> PhotoSyncItem {

  val stateMapper = StateToInfo(context)
  val iconMapper = StateToIcon()
  val colorMapper = StateToColor()
  val warningMapper = StateToWarningIcon()

  /**
   * Null settings give the default icon and color, and a null info and warning icon.
   */
  override fun invoke(entry: More.Entry.Settings.PhotoSync) = PhotoSyncItem(
    icon = iconMapper(entry.settings?.state),
    infoColor = colorMapper(entry.settings?.state),
    info = entry.settings?.let(stateMapper::invoke),
    warningIcon = entry.settings?.state?.let(warningMapper::invoke)
  )

}
