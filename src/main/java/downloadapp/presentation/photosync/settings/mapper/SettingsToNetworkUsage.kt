/*
 * Maps the domain Wi-Fi-only flag to the network usage enum: true gives WIFI_ONLY and false gives
 * NO_RESTRICTION.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.domain.photosync.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.NetworkUsage

internal class SettingsToNetworkUsage : (PhotoSyncSettings) -> NetworkUsage {
    override fun invoke(settings: PhotoSyncSettings): NetworkUsage =
        if (settings.useWifiOnly) {
            NetworkUsage.WIFI_ONLY
        } else {
            NetworkUsage.NO_RESTRICTION
        }
}
