/*
 * Describes one navigation request to R.id.actionGlobalVideoActionPicker, carrying a box id, a
 * result key and a FileActions value. Reading arguments builds a fresh Bundle with the keys
 * "boxId", "resultKey" and "fileActions", which the receiving screen must read back under the same
 * names. equals and hashCode use all three properties, so two requests built from equal values can
 * stand in for each other in hashed collections.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.common.model.FileActions
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoActionPicker(
    public val boxId: String,
    public val resultKey: String,
    public val fileActions: FileActions
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoActionPicker

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("resultKey", this.resultKey)
            // Parcelable is tried before Serializable, so a FileActions type implementing both is
            // written with putParcelable; because the test is on the class, the branch taken never
            // changes between calls.
            if (Parcelable::class.java.isAssignableFrom(FileActions::class.java)) {
                result.putParcelable("fileActions", this.fileActions as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FileActions::class.java)) {
                result.putSerializable("fileActions", this.fileActions as Serializable)
            } else {
                throw UnsupportedOperationException(FileActions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        other as ActionGlobalVideoActionPicker

        if (this.boxId != other.boxId) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        // fileActions is compared with its own equals, so whether two pickers match depends on how
        // FileActions defines equality.
        if (this.fileActions != other.fileActions) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + (resultKey.hashCode())
        result = 31 * result + (fileActions.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoActionPicker(boxId=$boxId, resultKey=$resultKey, fileActions=$fileActions)"
}
