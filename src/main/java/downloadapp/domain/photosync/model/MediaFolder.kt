/*
 * A media folder with its item count and its thumbnail's id and kind.
 */
package downloadapp.domain.photosync.model

import androidx.annotation.Keep

@Keep
data class MediaFolder(
    val id: String,
    val name: String,
    val itemCount: Int,
    val thumbnailId: Long,
    val thumbnailType: MediaFileInfo.Type,
)
