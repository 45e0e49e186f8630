/*
 * Picks the theme color attribute for the photo sync info text from the sync state.
 */
package downloadapp.presentation.more.list.mapper

import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

import fr.evlevel.download.R

class StateToColor : (PhotoSyncSettings.SyncState?) -> Int {
  /**
   * Null state, and any state not listed here, falls back to the background text color.
   */
  override fun invoke(state: PhotoSyncSettings.SyncState?) = when (state) {
    is PhotoSyncSettings.SyncState.InProgress -> R.attr.colorWarning
    is PhotoSyncSettings.SyncState.Stopped.Enabled.Error -> R.attr.colorError
    is PhotoSyncSettings.SyncState.Stopped.Enabled.WaitingWifi -> R.attr.colorWarning
    else -> {
      R.attr.colorOnBackground
    }
  }
}
