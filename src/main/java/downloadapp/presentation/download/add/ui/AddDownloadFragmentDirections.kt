/*
 * Builds the navigation request that moves from the add-download screen to the destination picker,
 * carrying a box id, a start path and a file operation. The factory function wraps these values in
 * a NavDirections object. That object's action id selects the graph transition, and its arguments
 * bundle packs the values under fixed keys, along with a constant result key. Equality, hashing
 * and text output cover all four values.
 */
package downloadapp.presentation.download.add.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R
import java.io.Serializable

object AddDownloadFragmentDirections {

    fun actionAddDownloadToSelectDownloadDestination(
        boxId: String,
        startPath: String,
        fileOperation: FileOperation
    ): NavDirections = ActionAddDownloadToSelectDownloadDestination(boxId, startPath, fileOperation)

    class ActionAddDownloadToSelectDownloadDestination(val boxId: String, val startPath: String, val fileOperation: FileOperation) :
        NavDirections {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionAddDownloadToSelectDownloadDestination) return false
            if (boxId != other.boxId) return false
            if (startPath != other.startPath) return false
            if (fileOperation != other.fileOperation) return false
            // resultKey is a constant, so this check always passes and equality rests on the three
            // constructor values.
            if (resultKey != other.resultKey) return false
            return true
        }

        override fun hashCode(): Int {
            var result = boxId.hashCode()
            result = 31 * result + startPath.hashCode()
            result = 31 * result + fileOperation.hashCode()
            result = 31 * result + resultKey.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAddDownloadToSelectDownloadDestination(boxId=$boxId, startPath=$startPath, fileOperation=$fileOperation, resultKey=$resultKey)"
        }

        // The same string comes back for every instance and is passed in the bundle under
        // "resultKey".
        val resultKey: String
            get() = "x-key-select-destination-result"

        override val actionId: Int
            get() = R.id.action_addDownload_to_selectDownloadDestination

        // A new Bundle is built on each read, so changing it does not affect later reads.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putString("startPath", this.startPath)
                // The check runs on the declared class. Parcelable is tried first, then
                // Serializable, and if it is neither, reading arguments throws.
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
    }
}
