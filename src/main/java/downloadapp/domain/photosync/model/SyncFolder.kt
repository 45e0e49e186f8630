/*
 * Describes one folder offered for photo sync: its kind, item count, optional thumbnail media file
 * and whether it is synchronized.
 */
package downloadapp.domain.photosync.model

data class SyncFolder(
    val id: String,
    val type: Type?,
    val itemCount: Int,
    val thumbnail: Thumbnail?,
    val synchronized: Boolean,
) {
    data class Thumbnail(
        val fileId: Long,
        val fileType: MediaFileInfo.Type,
    )

    /**
     * Camera compared with any Album returns -1, so it sorts first; Albums sort by name with
     * case-sensitive String ordering.
     */
    sealed interface Type : Comparable<Type> {
        class Album(val name: String) : Type {
            override fun compareTo(other: Type): Int {
                return when (other) {
                    is Album -> name.compareTo(other.name)
                    Camera -> 1
                }
            }
        }

        object Camera : Type {
            override fun compareTo(other: Type): Int {
                return -1
            }
        }
    }
}
