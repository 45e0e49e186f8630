/*
 * Presentation state for picking folders, with a canValidate flag alongside the list.
 */
package downloadapp.presentation.photosync.common.folder.model

data class SyncFolderSelection(
    val folders: List<Folder>,
    val canValidate: Boolean,
) {
    /**
     * A folder carries its id, type, item count, sync flag and a thumbnail, identified by a
     * numeric id and a photo or video type.
     */
    data class Folder(
        val id: String,
        val type: SyncFolderType,
        val itemCount: Int,
        val thumbnail: Thumbnail,
        val isSynchronized: Boolean,
    ) {
        data class Thumbnail(
            val id: Long,
            val type: Type
        ) {
            enum class Type { PHOTO, VIDEO }
        }
    }
}
