/*
 * A device photo or video: its uri, name, size, kind and bucket name.
 */
package downloadapp.domain.photosync.model

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class MediaFileInfo(
    val uri: Uri,
    val name: String,
    val size: Long,
    val type: Type,
    val bucketName: String,
) {
    enum class Type {
        VIDEO,
        PHOTO,
    }
}
