/*
 * Picks the photo sync row icon, using the uploading icon only while a sync is in progress.
 */
package downloadapp.presentation.more.list.mapper

import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

import fr.evlevel.download.R

class StateToIcon : (PhotoSyncSettings.SyncState?) -> Int {
  override fun invoke(state: PhotoSyncSettings.SyncState?) = when (state) {
    // The when has no else, so these branches must cover every SyncState; a new subtype needs a
    // branch here.
    null -> R.drawable.ic_more_photo_sync
    is PhotoSyncSettings.SyncState.InProgress -> R.drawable.ic_more_photo_sync_uploading
    is PhotoSyncSettings.SyncState.Stopped -> R.drawable.ic_more_photo_sync
  }

}
