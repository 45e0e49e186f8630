/*
 * Rebuilds the sheet's three required arguments from a Bundle and throws rather than return
 * partial arguments. Each key is checked first for presence and then for a non-null value. The two
 * track objects also pass a Parcelable-or-Serializable type check before being read with the
 * untyped get and a cast.
 */
package downloadapp.presentation.open.video.track.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerTracks
import java.io.Serializable

data class TrackSelectionFragmentArgs(
    val eventKey: String,
    val currentTracks: PlayerCurrentTracks,
    val tracks: PlayerTracks
): NavArgs{
    companion object {
        @Suppress("CanBeVal", "LocalVariableName")
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackSelectionFragmentArgs {
            // The loader is set before any read so the track classes can be unmarshalled from the
            // bundle.
            bundle.classLoader = TrackSelectionFragmentArgs::class.java.classLoader
            val __eventKey : String?
            if (bundle.containsKey("eventKey")) {
                __eventKey = bundle.getString("eventKey")
                if (__eventKey == null) {
                    throw IllegalArgumentException("Argument \"eventKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventKey\" is missing and does not have an android:defaultValue")
            }
            val __currentTracks : PlayerCurrentTracks?
            if (bundle.containsKey("currentTracks")) {
                // This tests the declared class, not the stored value, so the result is fixed for
                // a given build.
                if (Parcelable::class.java.isAssignableFrom(PlayerCurrentTracks::class.java) || Serializable::class.java.isAssignableFrom(PlayerCurrentTracks::class.java)) {
                    // The nullable cast lets a stored null reach the next check, but a value of
                    // another type would throw ClassCastException here.
                    __currentTracks = bundle.get("currentTracks") as PlayerCurrentTracks?
                    if (__currentTracks == null) {
                        throw IllegalArgumentException("Argument \"currentTracks\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PlayerCurrentTracks::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentTracks\" is missing and does not have an android:defaultValue")
            }
            val __tracks : PlayerTracks?
            if (bundle.containsKey("tracks")) {
                if (Parcelable::class.java.isAssignableFrom(PlayerTracks::class.java) || Serializable::class.java.isAssignableFrom(PlayerTracks::class.java)) {
                    __tracks = bundle.get("tracks") as PlayerTracks?
                    if (__tracks == null) {
                        throw IllegalArgumentException("Argument \"tracks\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PlayerTracks::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracks\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only when all three values are present and non-null, so they
            // fill the non-null constructor.
            return TrackSelectionFragmentArgs(eventKey = __eventKey, currentTracks = __currentTracks, tracks = __tracks)
        }
    }
}
