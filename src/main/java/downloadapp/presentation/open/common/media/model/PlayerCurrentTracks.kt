/*
 * Holds the currently selected video, audio and subtitle tracks, each optional, and carries them
 * across a Parcel. Each slot is written as an int flag, 1 when present and 0 when absent, followed
 * by that track's own parcel data only when present. createFromParcel reads the flags back in the
 * same video, audio, subtitle order, so both sides must keep that order.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerCurrentTracks(
    val videoTrack: PlayerTrack.Video? = null,
    val audioTrack: PlayerTrack.Audio? = null,
    val subtitleTrack: PlayerTrack.Subtitle? = null
) : Parcelable {

    /**
     * Computed once at construction, it keeps only the non-null tracks in video, audio, subtitle
     * order, so with all three null it is an empty list.
     */
    val allTracks: List<PlayerTrack> = listOfNotNull(videoTrack, audioTrack, subtitleTrack)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (videoTrack != null) {
            out.writeInt(1)
            videoTrack.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (audioTrack != null) {
            out.writeInt(1)
            audioTrack.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (subtitleTrack != null) {
            out.writeInt(1)
            subtitleTrack.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerCurrentTracks> {
        override fun createFromParcel(parcel: Parcel) = PlayerCurrentTracks(
            videoTrack = if (parcel.readInt() != 0) PlayerTrack.Video.CREATOR.createFromParcel(parcel) else null,
            audioTrack = if (parcel.readInt() != 0) PlayerTrack.Audio.CREATOR.createFromParcel(parcel) else null,
            subtitleTrack = if (parcel.readInt() != 0) PlayerTrack.Subtitle.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayerCurrentTracks>(size)
    }
}
