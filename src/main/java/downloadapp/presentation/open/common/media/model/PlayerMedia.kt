/*
 * Describes one playable media item and copies it across a Parcel. writeToParcel writes the five
 * strings, then the main Uri, then the extras count followed by each extra Uri. createFromParcel
 * reads these back in exactly that order.
 */
package downloadapp.presentation.open.common.media.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PlayerMedia(
    val id: String,
    val name: String,
    val fileName: String,
    val path: String,
    val boxId: String,
    val uri: Uri,
    val extras: List<Uri>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fileName)
        out.writeString(path)
        out.writeString(boxId)
        out.writeParcelable(uri, flags)
        // The count goes before the Uris so the reader knows how many to read; an empty list
        // writes just 0.
        out.writeInt(extras.size)
        extras.forEach { extra -> out.writeParcelable(extra, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PlayerMedia> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlayerMedia {
            // Each !! throws if the parcel lacks any of the five strings or the main Uri.
            return PlayerMedia(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                fileName = parcel.readString()!!,
                path = parcel.readString()!!,
                boxId = parcel.readString()!!,
                uri = parcel.readParcelable<Uri>(PlayerMedia::class.java.classLoader)!!,
                extras = List(parcel.readInt()) {
                    parcel.readParcelable<Uri>(PlayerMedia::class.java.classLoader)
                } as List<Uri>,
            )
        }

        override fun newArray(size: Int): Array<PlayerMedia?> {
            return arrayOfNulls(size)
        }
    }
}
