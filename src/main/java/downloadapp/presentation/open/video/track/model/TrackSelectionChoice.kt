/*
 * Carries the chosen audio and subtitle track ids, either of which may be null, so they can be
 * passed in a Parcel.
 */
package downloadapp.presentation.open.video.track.model

import android.os.Parcel
import android.os.Parcelable

data class TrackSelectionChoice(
    val audioId: Long?,
    val subtitleId: Long?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each id is written as an int flag, 0 for null and 1 otherwise, with the long following only
     * when present. Audio comes before subtitle, and the reader must keep the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (audioId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(audioId)
            }
        }

        when (subtitleId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(subtitleId)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<TrackSelectionChoice> {
        override fun createFromParcel(parcel: Parcel): TrackSelectionChoice = TrackSelectionChoice(
            audioId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            },
            subtitleId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
        )

        override fun newArray(size: Int): Array<TrackSelectionChoice?> = arrayOfNulls(size)
    }
}
