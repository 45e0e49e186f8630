/*
 * Produces display text for a destination. A custom destination shows its own folder name. A
 * suggested destination shows the string resource that the folder mapper returns for its folder,
 * resolved through the context.
 */
package downloadapp.presentation.photosync.onboarding.destination.mapper

import android.content.Context
import downloadapp.presentation.onboarding.folders.mapper.UserFolderToUi
import downloadapp.presentation.photosync.onboarding.destination.model.PhotoSyncDestination
import downloadapp.presentation.photosync.onboarding.destination.model.PhotoSyncDestinationUi

class PhotoSyncDestinationToUi(private val context: Context) :
    (PhotoSyncDestination) -> PhotoSyncDestinationUi {
    private val folderMapper = UserFolderToUi()

    override fun invoke(photoSyncDestination: PhotoSyncDestination): PhotoSyncDestinationUi {
        val destination = photoSyncDestination.destination
        return PhotoSyncDestinationUi(
            folderName = when (destination) {
                is PhotoSyncDestination.Destination.Custom -> destination.folderName
                is PhotoSyncDestination.Destination.Suggested ->
                    context.getString(folderMapper(destination.folder).name)
            },
            partitionName = destination.partitionName.takeIf { photoSyncDestination.hasMultiplePartitions },
            showDefaultLabel = destination is PhotoSyncDestination.Destination.Suggested && photoSyncDestination.hasMultiplePartitions
        )
    }
}
