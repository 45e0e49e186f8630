/*
 * Holds an ordered list of PlayerMedia with the index of the current one, parcelled as the index,
 * then the list size, then each item written by PlayerMedia itself.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerMediaPlaylist(
    val currentIndex: Int,
    val medias: List<PlayerMedia>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(currentIndex)
        out.writeInt(medias.size)
        // Items are written inline without a presence flag, so the reader calls
        // PlayerMedia.createFromParcel once per counted item.
        medias.forEach { media -> media.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PlayerMediaPlaylist> {
        override fun createFromParcel(parcel: Parcel): PlayerMediaPlaylist {
            return PlayerMediaPlaylist(
                currentIndex = parcel.readInt(),
                medias = List(parcel.readInt()) {
                    PlayerMedia.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<PlayerMediaPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
