/*
 * Copies the domain sync destination field by field into the presentation folder model: full path,
 * folder name, partition name and whether several partitions exist. No value is altered.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.domain.photosync.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.DestinationFolder

class DestinationToPresentation : (PhotoSyncSettings.Destination) -> DestinationFolder {
    override fun invoke(destination: PhotoSyncSettings.Destination): DestinationFolder =
        DestinationFolder(
            fullPath = destination.fullPath,
            name = destination.folderName,
            partitionName = destination.partitionName,
            hasMultiplePartitions = destination.hasMultiplePartitions,
        )
}
