/*
 * Holds the text and progress for the photo sync notification, with the title string resource, a
 * progress maximum of 100 and the system upload icon fixed on every instance. Equality and hashing
 * are written by hand over all six values. Since three of those values never vary, two instances
 * differ only by content, contentExtended or progress.
 */
package downloadapp.presentation.photosync.service.model

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class PhotoSyncNotificationUi(
    val content: ParametricStringUi,
    val contentExtended: ParametricStringUi,
    val progress: Int?
) {
    val title: Int = R.string.photosync_notification_title
    /**
     * Upper bound that progress is measured against, so a progress of 45 means 45 out of 100.
     */
    val progressMax: Int = 100
    val icon: Int = android.R.drawable.stat_sys_upload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoSyncNotificationUi) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (contentExtended != other.contentExtended) return false
        if (progressMax != other.progressMax) return false
        if (progress != other.progress) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title
        result = 31 * result + content.hashCode()
        result = 31 * result + contentExtended.hashCode()
        result = 31 * result + progressMax
        // A null progress hashes as 0 and, in equals, matches only another null progress.
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "PhotoSyncNotificationUi(" +
                "title=$title, " +
                "content=$content, " +
                "contentExtended=$contentExtended, " +
                "progressMax=$progressMax, " +
                "progress=$progress, " +
                "icon=$icon" +
                ")"
    }
}
