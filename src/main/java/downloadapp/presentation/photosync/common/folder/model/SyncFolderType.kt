package downloadapp.presentation.photosync.common.folder.model

/**
 * The kind of a local media folder: the camera folder, or an album shown by its own name.
 */
sealed interface SyncFolderType {
    object Camera : SyncFolderType
    data class Album(val name: String) : SyncFolderType
}
