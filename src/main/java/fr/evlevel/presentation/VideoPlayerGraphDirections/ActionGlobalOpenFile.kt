/*
 * Describes one navigation request to the action R.id.action_global_open_file, carrying a box id,
 * an OpenFileModel and a result key. The arguments getter builds a new Bundle on each read,
 * storing the values under "boxId", "file" and "resultKey", and whoever reads the destination's
 * arguments must use those same keys. equals, hashCode and toString all cover the same three
 * properties, so requests with equal values compare and hash alike.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalOpenFile(
    public val boxId: String,
    public val `file`: OpenFileModel,
    public val resultKey: String
) : NavDirections {
    public override val actionId: Int = R.id.action_global_open_file

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            // The check tests the declared class, not the instance, so every call takes the same
            // branch; if OpenFileModel were neither Parcelable nor Serializable, every read of
            // arguments would throw.
            if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                result.putParcelable("file", this.`file` as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                result.putSerializable("file", this.`file` as Serializable)
            } else {
                throw UnsupportedOperationException(OpenFileModel::class.java.name +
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
        other as ActionGlobalOpenFile

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.`file` != other.`file`) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = boxId.hashCode()
        // Each property is folded in as 31 * result + hash, in the same order equals compares
        // them; Int overflow simply wraps.
        result = 31 * result + (`file`.hashCode())
        result = 31 * result + (resultKey.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalOpenFile(boxId=$boxId, file=$file, resultKey=$resultKey)"
}
