/*
 * Maps each network usage option to the string resource id of its longer description. The when is
 * exhaustive over both values, so a new value needs a new branch.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.download.R

internal class NetworkUsageToDescription : (PhotoSyncSettings.NetworkUsage) -> Int {
    override fun invoke(usage: PhotoSyncSettings.NetworkUsage): Int =
        when (usage) {
            PhotoSyncSettings.NetworkUsage.WIFI_ONLY -> R.string.photosync_settings_network_usage_wifi_only_description
            PhotoSyncSettings.NetworkUsage.NO_RESTRICTION -> R.string.photosync_settings_network_usage_unrestricted_description
        }
}
