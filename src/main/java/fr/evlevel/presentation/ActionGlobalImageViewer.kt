/*
 * Describes the action to the image viewer, carrying a box id, a path and a MediaFile. Unlike most
 * directions here, it has no result key, so the viewer is opened without a key for posting a
 * result back. The MediaFile goes in through the Parcelable-or-Serializable check on its class,
 * and all three fields take part in equality and hashing.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.common.media.model.MediaFile
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalImageViewer`(
  public val boxId: String,
  public val path: String,
  public val media: MediaFile,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_image_viewer

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("path", this.path)
      if (Parcelable::class.java.isAssignableFrom(MediaFile::class.java)) {
        result.putParcelable("media", this.media as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MediaFile::class.java)) {
        result.putSerializable("media", this.media as Serializable)
      } else {
        throw UnsupportedOperationException(MediaFile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalImageViewer`) return false
    return boxId == other.boxId &&
        path == other.path &&
        media == other.media
  }

  /**
   * Hashing follows constructor order: box id, then path, then media. Each step takes 31 times the
   * running value and adds the next field's hash.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + media.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalImageViewer(boxId=" + boxId + ", path=" + path +
      ", media=" + media + ")"
}
