/*
 * Rebuilds the video player screen's arguments, a box id string and a Media, from a navigation
 * Bundle and fails fast when either is absent or null. fromBundle sets the bundle's class loader,
 * then reads boxId before media, so a bundle missing both keys reports boxId. equals and hashCode
 * compare both fields, so two argument sets built from equal bundles match.
 */
package downloadapp.presentation.open.video.player.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.open.common.media.model.Media
import java.io.Serializable

public data class VideoPlayerFragmentArgs(
  public val boxId: String,
  public val media: Media,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
      // Points unparcelling at this class's loader so the app's Media class can be resolved when
      // the bundle is read.
      bundle.setClassLoader(VideoPlayerFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __media : Media?
      if (bundle.containsKey("media")) {
        // The check is on the declared Media class, not on the stored value, so it takes the same
        // branch on every call.
        if (Parcelable::class.java.isAssignableFrom(Media::class.java) ||
            Serializable::class.java.isAssignableFrom(Media::class.java)) {
          // A value of some other type stored under "media" fails this cast with
          // ClassCastException rather than the argument errors below.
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
      return VideoPlayerFragmentArgs(__boxId, __media)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as VideoPlayerFragmentArgs

    if (boxId != other.boxId) return false
    if (media != other.media) return false

    return true
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    // Mixes boxId's hash into media's with the usual 31 multiplier, so swapping the values between
    // two instances changes the result.
    result = 31 * result + media.hashCode()
    return result
  }
}
