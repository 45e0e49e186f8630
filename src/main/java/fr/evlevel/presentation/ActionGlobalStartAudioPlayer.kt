/*
 * Carries a box id, a Media and a single flag to the audio player start action. The Media is
 * written through the Parcelable-or-Serializable check on the Media class, which throws
 * UnsupportedOperationException when neither applies. The flag is written as a boolean argument.
 * All three fields take part in equality and hashing.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.common.media.model.Media
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalStartAudioPlayer`(
  public val boxId: String,
  public val media: Media,
  public val single: Boolean,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_start_audio_player

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
        result.putParcelable("media", this.media as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
        result.putSerializable("media", this.media as Serializable)
      } else {
        throw UnsupportedOperationException(Media::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("single", this.single)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalStartAudioPlayer`) return false
    return boxId == other.boxId &&
        media == other.media &&
        single == other.single
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + media.hashCode()
    // The flag adds 1 when true and 0 when false. For example, box id hash 1 and media hash 2 give
    // (1*31+2)*31+1 = 1024 when single is set.
    result = 31 * result + if (single) 1 else 0
    return result
  }

  override fun toString(): String = "ActionGlobalStartAudioPlayer(boxId=" + boxId + ", media=" +
      media + ", single=" + single + ")"
}
