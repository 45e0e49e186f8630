/*
 * Describes one navigation request to R.id.actionGlobalVideoRenameDialog, carrying a box id, a
 * path, a NameOperation.Rename, a result key and an array of FileElement. Reading arguments builds
 * a fresh Bundle with the keys "boxId", "path", "operation", "resultKey" and "files". equals and
 * hashCode treat the scalar properties by value and the array by its contents, so two requests
 * match when every property is equal and the files hold equal elements in the same order.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoRenameDialog(
    public val boxId: String,
    public val path: String,
    public val operation: NameOperation.Rename,
    public val resultKey: String,
    public val files: Array<FileElement>
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoRenameDialog

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("path", this.path)
            // Only the nested type NameOperation.Rename is checked, since the operation property
            // is declared as that type; it goes in with putParcelable if it is Parcelable,
            // otherwise with putSerializable, and a type that is neither makes every read of
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
                result.putParcelable("operation", this.operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
                result.putSerializable("operation", this.operation as Serializable)
            } else {
                throw UnsupportedOperationException(NameOperation.Rename::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("resultKey", this.resultKey)
            // Array<FileElement> is accepted by putParcelableArray only because FileElement is a
            // Parcelable, so no branch is needed here.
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
        other as ActionGlobalVideoRenameDialog

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.path != other.path) {
            return false
        }
        if (this.operation != other.operation) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        // != on arrays would only test identity, so contentEquals is used to compare the files
        // element by element.
        if (!this.files.contentEquals(other.files)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + (path.hashCode())
        result = 31 * result + (operation.hashCode())
        result = 31 * result + (resultKey.hashCode())
        // contentHashCode keeps the hash consistent with contentEquals, so separate arrays with
        // equal elements give the same hash.
        result = 31 * result + (files.contentHashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoRenameDialog(boxId=$boxId, path=$path, operation=$operation, resultKey=$resultKey, files=${files.contentToString()})"
}
