/*
 * Carries a box id and an OpenFileModel to the text preview action, with no result key. Each read
 * of arguments builds a new Bundle holding the box id and the model. The model is written as a
 * Parcelable or a Serializable, picked from the OpenFileModel class, and the getter throws when
 * neither applies. Equality and hashing cover both fields.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalPreviewText`(
  public val boxId: String,
  public val `file`: OpenFileModel,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_preview_text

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
    if (other == null || other !is `FilesDirections$ActionGlobalPreviewText`) return false
    return boxId == other.boxId &&
        file == other.file
  }

  /**
   * With field hashes h1 and h2, the result is 31*h1 + h2, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + file.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalPreviewText(boxId=" + boxId + ", file=" + file + ")"
}
