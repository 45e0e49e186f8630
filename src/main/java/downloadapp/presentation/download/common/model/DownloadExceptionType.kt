/*
 * Lists download-specific error types and implements ExceptionType's parcel contract by hand,
 * storing each constant by its name.
 */
package downloadapp.presentation.download.common.model

import android.os.Parcel
import android.os.Parcelable
import common.presentation.common.model.ExceptionType

enum class DownloadExceptionType : ExceptionType {
    INVALID_FILE,
    INVALID_URL_FORMAT,
    EXISTS,
    TOO_MANY_TASKS,
    PATH_NOT_FOUND;
    companion object CREATOR : Parcelable.Creator<DownloadExceptionType> {
        /**
         * Decoding relies on valueOf, so renaming a constant breaks parcels that hold the old
         * name, and a null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): DownloadExceptionType = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<DownloadExceptionType?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
