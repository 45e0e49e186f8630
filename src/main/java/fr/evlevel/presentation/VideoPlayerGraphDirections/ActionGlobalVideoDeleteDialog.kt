/*
 * Describes one navigation request to R.id.actionGlobalVideoDeleteDialog, carrying a box id, a
 * path, a result key and an array of FileElement. The arguments getter writes these to a new
 * Bundle under "boxId", "path", "resultKey" and "files". Because files is an array, equals,
 * hashCode and toString work on its elements instead of on the array reference.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R

public class ActionGlobalVideoDeleteDialog(
    public val boxId: String,
    public val path: String,
    public val resultKey: String,
    public val files: Array<FileElement>
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoDeleteDialog

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("path", this.path)
            result.putString("resultKey", this.resultKey)
            // Passing Array<FileElement> to putParcelableArray only compiles because FileElement
            // is a Parcelable, so no type branch is needed here.
            result.putParcelableArray("files", this.files)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        other as ActionGlobalVideoDeleteDialog

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.path != other.path) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        // Arrays compare by reference with != in Kotlin, so contentEquals is used; two arrays
        // holding equal elements in the same order count as equal.
        if (!this.files.contentEquals(other.files)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + (path.hashCode())
        result = 31 * result + (resultKey.hashCode())
        // contentHashCode matches contentEquals, so equal requests get equal hashes even when they
        // hold different array instances.
        result = 31 * result + (files.contentHashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoDeleteDialog(boxId=$boxId, path=$path, resultKey=$resultKey, files=${files.contentToString()})"
}
