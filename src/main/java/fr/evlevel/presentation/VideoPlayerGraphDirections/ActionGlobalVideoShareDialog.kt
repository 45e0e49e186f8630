/*
 * Describes one navigation request to R.id.actionGlobalVideoShareDialog, carrying a box id, a
 * path, one FileElement and a result key. The arguments getter builds a fresh Bundle on each read
 * with "boxId", "path", "file" and "resultKey", and the destination must look the values up under
 * those keys. equals, hashCode and toString all cover the same four properties, so requests made
 * from equal values compare, hash and print alike.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoShareDialog(
    public val boxId: String,
    public val path: String,
    public val `file`: FileElement,
    public val resultKey: String
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoShareDialog

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("path", this.path)
            // The test looks at the declared class FileElement, so the same branch runs on every
            // call; a Parcelable FileElement is written with putParcelable, and the Serializable
            // and exception branches are only reached for a type that is not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FileElement::class.java)) {
                result.putParcelable("file", this.`file` as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FileElement::class.java)) {
                result.putSerializable("file", this.`file` as Serializable)
            } else {
                throw UnsupportedOperationException(FileElement::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("resultKey", this.resultKey)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        other as ActionGlobalVideoShareDialog

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.path != other.path) {
            return false
        }
        // file is compared with FileElement's own equals, so whether two share requests match
        // depends on how that type defines equality.
        if (this.`file` != other.`file`) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Hashing starts from boxId and folds in path, file and resultKey as 31 * result + hash,
        // in the order equals checks them.
        var result = boxId.hashCode()
        result = 31 * result + (path.hashCode())
        result = 31 * result + (`file`.hashCode())
        result = 31 * result + (resultKey.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoShareDialog(boxId=$boxId, path=$path, file=$file, resultKey=$resultKey)"
}
