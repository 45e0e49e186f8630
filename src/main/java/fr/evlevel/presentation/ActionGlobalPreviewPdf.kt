/*
 * Carries a box id and an OpenFileModel to the PDF preview action. The Bundle holds boxId as a
 * string and the model under file. The model is written by the Parcelable branch if OpenFileModel
 * is Parcelable, otherwise by the Serializable branch, and otherwise the getter throws
 * UnsupportedOperationException. Only actionId differs from the file and text preview directions.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalPreviewPdf`(
  public val boxId: String,
  public val `file`: OpenFileModel,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_preview_pdf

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
    if (other == null || other !is `FilesDirections$ActionGlobalPreviewPdf`) return false
    // Both fields have to be equal, and the model is compared with its own equals.
    return boxId == other.boxId &&
        file == other.file
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + file.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalPreviewPdf(boxId=" + boxId + ", file=" + file + ")"
}
