/*
 * Packs a result key, a box id and a FileActions value into the arguments of the file action
 * picker action. Equality and hashing use all three fields, so two directions with the same values
 * compare equal even when they are built separately.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.common.model.FileActions
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileActionPicker`(
  public val resultKey: String,
  public val boxId: String,
  public val fileActions: FileActions,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileActionPicker

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("resultKey", this.resultKey)
      result.putString("boxId", this.boxId)
      // The branch is picked from the declared FileActions class, not from the instance, so every
      // call takes the same branch. If that class is neither Parcelable nor Serializable, the
      // getter throws instead of returning a Bundle.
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileActionPicker`) return false
    return resultKey == other.resultKey &&
        boxId == other.boxId &&
        fileActions == other.fileActions
  }

  override fun hashCode(): Int {
    var result = resultKey.hashCode()
    result = 31 * result + boxId.hashCode()
    result = 31 * result + fileActions.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalFileActionPicker(resultKey=" + resultKey + ", boxId=" + boxId + ", fileActions=" +
      fileActions + ")"
}
