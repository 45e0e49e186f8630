/*
 * Converts the domain folder type to its presentation counterpart. Camera maps to Camera, and an
 * album keeps its name unchanged.
 */
package downloadapp.presentation.photosync.common.folder.mapper

import downloadapp.domain.photosync.model.SyncFolder
import downloadapp.presentation.photosync.common.folder.model.SyncFolderType

class SyncFolderTypeToPresentation : (SyncFolder.Type) -> SyncFolderType {
    override fun invoke(type: SyncFolder.Type): SyncFolderType = when (type) {
        SyncFolder.Type.Camera -> SyncFolderType.Camera
        is SyncFolder.Type.Album -> SyncFolderType.Album(type.name)
    }
}
