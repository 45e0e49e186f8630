/*
 * Maps each network usage option to the string resource id of its short title, which
 * NetworkUsageToChoice uses as the picker title.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.download.R

internal class NetworkUsageToUi : (PhotoSyncSettings.NetworkUsage) -> Int {
    override fun invoke(usage: PhotoSyncSettings.NetworkUsage): Int =
        when (usage) {
            PhotoSyncSettings.NetworkUsage.WIFI_ONLY -> R.string.photosync_settings_network_usage_wifi_only
            PhotoSyncSettings.NetworkUsage.NO_RESTRICTION -> R.string.photosync_settings_network_usage_unrestricted
        }
}
