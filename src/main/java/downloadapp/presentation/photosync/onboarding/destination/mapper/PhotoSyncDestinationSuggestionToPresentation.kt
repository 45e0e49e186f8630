/*
 * Turns a domain destination suggestion into a Suggested presentation destination, mapping its
 * folder and replacing a null partition path or label with an empty string.
 */
package downloadapp.presentation.photosync.onboarding.destination.mapper

import downloadapp.domain.photosync.model.SyncDestinationSuggestion
import downloadapp.presentation.onboarding.folders.mapper.UserFolderToPresentation
import downloadapp.presentation.photosync.onboarding.destination.model.PhotoSyncDestination

class PhotoSyncDestinationSuggestionToPresentation :
    (SyncDestinationSuggestion) -> PhotoSyncDestination {
    private val folderMapper = UserFolderToPresentation()

    override fun invoke(suggestion: SyncDestinationSuggestion): PhotoSyncDestination =
        PhotoSyncDestination(
            PhotoSyncDestination.Destination.Suggested(
                folderMapper(suggestion.folder),
                suggestion.partition.path.orEmpty(),
                suggestion.partition.label.orEmpty()
            ),
            hasMultiplePartitions = suggestion.allPartitions.size > 1
        )
}
