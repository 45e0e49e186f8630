/*
 * Holds a photo sync destination, either a suggested user folder or a custom folder, each with a
 * partition name, plus whether more than one partition exists.
 */
package downloadapp.presentation.photosync.onboarding.destination.model

import downloadapp.presentation.onboarding.folders.model.UserFolder

data class PhotoSyncDestination(
    val destination: Destination,
    val hasMultiplePartitions: Boolean
) {
    /**
     * Because the interface is sealed, a when over it, as in the UI mapper, must cover both kinds.
     */
    sealed interface Destination {
        val partitionName: String

        data class Suggested(val folder: UserFolder, val path: String, override val partitionName: String) :
            Destination

        data class Custom(val folderName: String, val fullPath: String, override val partitionName: String) :
            Destination
    }
}
