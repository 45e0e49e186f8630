/*
 * Rebuilds the music player arguments from a Bundle. The boxId and media arguments are required
 * and must not be null. The single argument falls back to false when its key is absent.
 */
package downloadapp.presentation.file.open.audio.player.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.open.common.media.model.Media
import java.io.Serializable

data class MusicPlayerFragmentArgs(
  val boxId: String,
  val media: Media,
  val single: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MusicPlayerFragmentArgs {
      // Gives the bundle this class's loader so it can unmarshal the Media value.
      bundle.setClassLoader(MusicPlayerFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is rejected the same way as a null value, with IllegalArgumentException.
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __media : Media?
      if (bundle.containsKey("media")) {
        // Media must be Parcelable or Serializable to be read with get; otherwise
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(Media::class.java) ||
            Serializable::class.java.isAssignableFrom(Media::class.java)) {
          __media = bundle.get("media") as Media?
        } else {
          throw UnsupportedOperationException(Media::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__media == null) {
          throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
      }
      val __single : Boolean
      // getBoolean is only trusted when the key exists; otherwise false is used.
      if (bundle.containsKey("single")) {
        __single = bundle.getBoolean("single")
      } else {
        __single = false
      }
      // At this point boxId and media are known to be non-null.
      return MusicPlayerFragmentArgs(__boxId, __media, __single)
    }
  }
}
