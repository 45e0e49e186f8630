/*
 * Bundles one main MediaFile, a path string and a list of extra MediaFiles into a single
 * Parcelable. Writing and reading follow one fixed order: the file, then the path, then the number
 * of extras, then each extra.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

data class Media(
    val file: MediaFile,
    val path: String,
    val extras: List<MediaFile>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        file.writeToParcel(out, flags)
        out.writeString(path)
        // The count goes before the extras so the reader knows how many MediaFile records to pull.
        // An empty list writes only 0.
        out.writeInt(extras.size)
        for (extra in extras) {
            extra.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                val file = MediaFile.CREATOR.createFromParcel(parcel)
                val filePath = parcel.readString()!!
                val extrasSize = parcel.readInt()
                val extras = ArrayList<MediaFile>(extrasSize)
                for (i in 0 until extrasSize) {
                    extras.add(MediaFile.CREATOR.createFromParcel(parcel))
                }
                return Media(file, filePath, extras)
            }

            override fun newArray(size: Int) = arrayOfNulls<Media>(size)
        }
    }
}
