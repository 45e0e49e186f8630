/*
 * Summarizes which source folders are synchronized as a single folder type, all folders, or a
 * count.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.domain.photosync.model.SyncFolder
import downloadapp.presentation.photosync.common.folder.mapper.SyncFolderTypeToPresentation
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

internal class FoldersToSourceFolder : (List<SyncFolder>) -> PhotoSyncSettings.SourceFolder {
    private val typeMapper = SyncFolderTypeToPresentation()

    override fun invoke(folders: List<SyncFolder>): PhotoSyncSettings.SourceFolder {
        val synchronizedFoldersCount = folders.count { it.synchronized }
        // The count 1 is tested before folders.size, so a list of only one folder, synchronized,
        // gives Single, not All. An empty list gives 0 == 0 and so All, and 2 synchronized of 3
        // gives Multiple(2).
        return when (synchronizedFoldersCount) {
            1 -> {
                val folderType = folders.first { it.synchronized }.type
                // The synchronized folder's type must not be null here, or the !! throws.
                PhotoSyncSettings.SourceFolder.Single(typeMapper(folderType!!))
            }
            folders.size -> PhotoSyncSettings.SourceFolder.All
            else -> PhotoSyncSettings.SourceFolder.Multiple(synchronizedFoldersCount)
        }
    }
}
