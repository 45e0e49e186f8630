/*
 * Carries a box id, an OpenFileModel and a result key to the open-file action. The model is stored
 * under file through the Parcelable-or-Serializable check on OpenFileModel, after the box id and
 * before the result key. The getter throws when the class implements neither interface. The
 * preview directions in this package take the same box id and model but no result key.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalOpenFile`(
  public val boxId: String,
  public val `file`: OpenFileModel,
  public val resultKey: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_open_file

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalOpenFile`) return false
    return boxId == other.boxId &&
        file == other.file &&
        resultKey == other.resultKey
  }

  /**
   * With three fields, the hash is (boxId*31 + file)*31 + resultKey. For example, field hashes 1,
   * 1 and 1 give 993.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + file.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalOpenFile(boxId=" + boxId + ", file=" + file +
      ", resultKey=" + resultKey + ")"
}
