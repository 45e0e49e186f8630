/*
 * Lists the two delete choices and makes them Parcelable by writing each constant's name.
 */
package downloadapp.presentation.download.common.model

import android.os.Parcel
import android.os.Parcelable

enum class DownloadDeleteType : Parcelable {
    DOWNLOAD_ONLY,
    DOWNLOAD_AND_FILE;
    companion object CREATOR : Parcelable.Creator<DownloadDeleteType> {
        /**
         * valueOf needs a name written by writeToParcel; an unknown name or a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): DownloadDeleteType = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<DownloadDeleteType?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
