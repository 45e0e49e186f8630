/*
 * Packs a box id, a path, one FileElement and a result key into the arguments of the extract
 * dialog action. The file goes in as a Parcelable or a Serializable depending on its declared
 * type, and the string fields go in around it. Bundle reads are by key, so the order of the put
 * calls does not change what the reader sees. Equality and hashing cover all four fields.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileExtractDialog`(
  public val boxId: String,
  public val path: String,
  public val file: FileElement,
  public val resultKey: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileExtractDialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("path", this.path)
      // Other directions in this package pass FileElement arrays to putParcelableArray, which
      // requires FileElement to be Parcelable. So this first branch is the one taken, and the
      // other two never run for this type.
      if (Parcelable::class.java.isAssignableFrom(FileElement::class.java)) {
        result.putParcelable("file", this.file as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FileElement::class.java)) {
        result.putSerializable("file", this.file as Serializable)
      } else {
        throw UnsupportedOperationException(FileElement::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("resultKey", this.resultKey)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileExtractDialog`) return false
    return boxId == other.boxId &&
        path == other.path &&
        file == other.file &&
        resultKey == other.resultKey
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + file.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalFileExtractDialog(boxId=" + boxId + ", path=" +
      path + ", file=" + file + ", resultKey=" + resultKey + ")"
}
