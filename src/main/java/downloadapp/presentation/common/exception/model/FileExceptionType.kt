/*
 * Enumerates file-error categories and makes them Parcelable by writing each constant's name to
 * the Parcel.
 */
package downloadapp.presentation.common.exception.model

import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.model.ExceptionType

enum class FileExceptionType : ExceptionType {
    DESTINATION_CONFLICT,
    ACCESS_DENIED,
    PATH_NOT_FOUND,
    ACTIVITY_NOT_FOUND,
    FILE_TOO_BIG,
    INPUT_FILE_ERROR;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant's name is written here and read back with valueOf, so renaming a constant
        // breaks any value parcelled under the old name.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FileExceptionType> {
        override fun createFromParcel(parcel: Parcel): FileExceptionType {
            // The non-null assertion throws if no string is read, and valueOf throws for a name
            // that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FileExceptionType?> {
            return arrayOfNulls(size)
        }
    }
}
