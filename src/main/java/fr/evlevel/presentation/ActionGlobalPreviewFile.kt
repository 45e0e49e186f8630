/*
 * Carries a box id and an OpenFileModel to the generic file preview action, with no result key.
 * The model is stored under file through the Parcelable-or-Serializable check on OpenFileModel,
 * and the getter throws when it is neither. It holds the same fields as the PDF and text preview
 * directions, but equality checks the class, so equal values across two of them still compare
 * unequal.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalPreviewFile`(
  public val boxId: String,
  public val `file`: OpenFileModel,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_preview_file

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
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalPreviewFile`) return false
    return boxId == other.boxId &&
        file == other.file
  }

  /**
   * The hash is 31 times the box id hash plus the model hash. For example, hashes 2 and 3 give 65.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + file.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalPreviewFile(boxId=" + boxId + ", file=" + file + ")"
}
