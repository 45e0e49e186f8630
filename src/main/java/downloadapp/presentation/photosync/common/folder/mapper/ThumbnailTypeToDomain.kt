/*
 * Maps the presentation thumbnail type to the domain media type, PHOTO to PHOTO and VIDEO to
 * VIDEO.
 */
package downloadapp.presentation.photosync.common.folder.mapper

import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection

class ThumbnailTypeToDomain : (SyncFolderSelection.Folder.Thumbnail.Type) -> MediaFileInfo.Type {
    /**
     * This exhaustive when has no else, so a new thumbnail type must be mapped here before the
     * code compiles.
     */
    override fun invoke(type: SyncFolderSelection.Folder.Thumbnail.Type): MediaFileInfo.Type = when (type) {
        SyncFolderSelection.Folder.Thumbnail.Type.PHOTO -> MediaFileInfo.Type.PHOTO
        SyncFolderSelection.Folder.Thumbnail.Type.VIDEO -> MediaFileInfo.Type.VIDEO
    }
}
