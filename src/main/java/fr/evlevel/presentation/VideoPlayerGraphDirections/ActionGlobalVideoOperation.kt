/*
 * Describes one navigation request to R.id.actionGlobalVideoOperation, carrying a box id, a start
 * path, a FileOperation and a result key. Reading arguments builds a fresh Bundle with the keys
 * "boxId", "startPath", "fileOperation" and "resultKey", and the destination has to read them back
 * under those names. equals, hashCode and toString all cover the same four properties, in the same
 * order.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoOperation(
    public val boxId: String,
    public val startPath: String,
    public val fileOperation: FileOperation,
    public val resultKey: String
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoOperation

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("startPath", this.startPath)
            // FileOperation is stored with putParcelable if its class is Parcelable, otherwise
            // with putSerializable if it is Serializable; if it were neither, every read of
            // arguments would throw UnsupportedOperationException, since the test looks at the
            // class and not at the value.
            if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java)) {
                result.putParcelable("fileOperation", this.fileOperation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
                result.putSerializable("fileOperation", this.fileOperation as Serializable)
            } else {
                throw UnsupportedOperationException(FileOperation::class.java.name +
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
        other as ActionGlobalVideoOperation

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.startPath != other.startPath) {
            return false
        }
        // Equality of fileOperation depends on FileOperation's own equals, so two requests
        // carrying separate but equivalent operations only match if that type compares by value.
        if (this.fileOperation != other.fileOperation) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // The hash starts from boxId and folds in startPath, fileOperation and resultKey as 31 *
        // result + hash, keeping the order of equals so equal requests always hash the same.
        var result = boxId.hashCode()
        result = 31 * result + (startPath.hashCode())
        result = 31 * result + (fileOperation.hashCode())
        result = 31 * result + (resultKey.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoOperation(boxId=$boxId, startPath=$startPath, fileOperation=$fileOperation, resultKey=$resultKey)"
}
