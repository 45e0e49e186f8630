/*
 * Defines the two navigation actions the video player screen can take: one to a track picker and
 * one to an air media picker. Each action keeps its payload, reports a fixed action id from
 * resources and packs the payload into a new Bundle every time arguments is read, together with a
 * constant string key. Serialization errors surface only when arguments is read, not when the
 * action is constructed. The private constructor leaves the outer class as a namespace only, and
 * equals and hashCode cover the constant key as well as the payload.
 */
package downloadapp.presentation.open.video.player.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerTracks
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

public class VideoPlayerFragmentDirections private constructor() {
  public class PlayerToTrackPicker(
    public val currentTracks: PlayerCurrentTracks,
    public val tracks: PlayerTracks,
  ) : NavDirections {
    override val actionId: Int = R.id.player_to_trackPicker

    /**
     * Every instance has the same eventKey, so it never tells two instances apart in equals; it is
     * passed to the destination under "eventKey".
     */
    public val eventKey: String = "x-key-track-result"

    override val arguments: Bundle
      get() {
        // A fresh Bundle per read means changes a caller makes to one returned bundle do not show
        // up in later reads.
        val result = Bundle()
        result.putString("eventKey", this.eventKey)
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(PlayerCurrentTracks::class.java)) {
          result.putParcelable("currentTracks", this.currentTracks as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlayerCurrentTracks::class.java)) {
          result.putSerializable("currentTracks", this.currentTracks as Serializable)
        } else {
          // This throws from the arguments getter, so a bad payload type fails at navigation time.
          throw UnsupportedOperationException(PlayerCurrentTracks::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PlayerTracks::class.java)) {
          result.putParcelable("tracks", this.tracks as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlayerTracks::class.java)) {
          result.putSerializable("tracks", this.tracks as Serializable)
        } else {
          throw UnsupportedOperationException(PlayerTracks::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as PlayerToTrackPicker

      if (eventKey != other.eventKey) return false
      if (currentTracks != other.currentTracks) return false
      if (tracks != other.tracks) return false

      return true
    }

    override fun hashCode(): Int {
      // Hashes eventKey, then currentTracks, then tracks, matching the order equals compares them.
      var result = eventKey.hashCode()
      result = 31 * result + currentTracks.hashCode()
      result = 31 * result + tracks.hashCode()
      return result
    }

    override fun toString(): String =
        """PlayerToTrackPicker(eventKey=$eventKey, currentTracks=$currentTracks, tracks=$tracks)"""}

  public class PlayerToAirMedia(
    public val pickerUi: PickerUi,
  ) : NavDirections {
    override val actionId: Int = R.id.player_to_airMedia

    /**
     * Constant for every instance, like eventKey in the track picker action, and written to the
     * bundle under "resultKey".
     */
    public val resultKey: String = "x-key-air-media-result"

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putParcelable("pickerUi", this.pickerUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putSerializable("pickerUi", this.pickerUi as Serializable)
        } else {
          throw UnsupportedOperationException(PickerUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written after the payload; readers look values up by key, so this order has no effect on
        // them.
        result.putString("resultKey", this.resultKey)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as PlayerToAirMedia

      if (pickerUi != other.pickerUi) return false
      if (resultKey != other.resultKey) return false

      return true
    }

    override fun hashCode(): Int {
      var result = pickerUi.hashCode()
      result = 31 * result + resultKey.hashCode()
      return result
    }

    override fun toString(): String =
        """PlayerToAirMedia(pickerUi=$pickerUi, resultKey=$resultKey)"""
  }
}
