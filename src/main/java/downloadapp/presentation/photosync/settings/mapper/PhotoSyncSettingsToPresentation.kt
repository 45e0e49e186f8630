/*
 * Turns domain photo sync settings into the presentation model by giving each part to its own
 * mapper: stopped state, source folder summary, network usage and destination. The enabled and
 * video flags are copied directly.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.domain.photosync.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings as PresentationSettings

internal class PhotoSyncSettingsToPresentation : (PhotoSyncSettings) -> PresentationSettings {
    private val folderMapper = FoldersToSourceFolder()
    private val networkUsageMapper = SettingsToNetworkUsage()
    private val destinationMapper = DestinationToPresentation()
    private val stateMapper = BasicStateToPresentation()

    /**
     * The state here is always one of the Stopped states, since BasicStateToPresentation returns
     * no other.
     */
    override fun invoke(settings: PhotoSyncSettings): PresentationSettings =
        PresentationSettings(
            isEnabled = settings.isEnabled,
            isVideoEnabled = settings.syncVideos,
            state = stateMapper(settings),
            sourceFolder = folderMapper(settings.folderSelection),
            networkUsage = networkUsageMapper(settings),
            destinationFolder = destinationMapper(settings.destination),
        )
}
