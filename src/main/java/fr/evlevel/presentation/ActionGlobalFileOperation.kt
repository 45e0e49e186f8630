/*
 * Describes the action that starts a file operation screen, passing a box id, a start path, a
 * FileOperation and a result key. The FileOperation is stored by the first of Parcelable or
 * Serializable that its class implements. If the class implements neither, the getter throws
 * UnsupportedOperationException, so navigating with this direction fails before any screen opens.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileOperation`(
  public val boxId: String,
  public val startPath: String,
  public val fileOperation: FileOperation,
  public val resultKey: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileOperation

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The keys are the literal field names, so the destination has to declare arguments named
      // boxId, startPath, fileOperation and resultKey to read them back.
      result.putString("boxId", this.boxId)
      result.putString("startPath", this.startPath)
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileOperation`) return false
    return boxId == other.boxId &&
        startPath == other.startPath &&
        fileOperation == other.fileOperation &&
        resultKey == other.resultKey
  }

  /**
   * The start path takes part in the hash, so two directions to the same box that differ only in
   * startPath usually hash differently.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + startPath.hashCode()
    result = 31 * result + fileOperation.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalFileOperation(boxId=" + boxId + ", startPath=" +
      startPath + ", fileOperation=" + fileOperation + ", resultKey=" + resultKey + ")"
}
