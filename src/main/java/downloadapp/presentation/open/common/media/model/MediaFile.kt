/*
 * Describes one media file by a required name plus an optional MIME type and URL. It is parcelled
 * as three strings in field order.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

data class MediaFile(
    val name: String,
    val mimeType: String?,
    val url: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(mimeType)
        out.writeString(url)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaFile> {
            // Only name must be non-null when read back. The MIME type and URL may come back null,
            // matching their nullable writes.
            override fun createFromParcel(parcel: Parcel) = MediaFile(
                parcel.readString()!!, parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MediaFile>(size)
        }
    }
}
