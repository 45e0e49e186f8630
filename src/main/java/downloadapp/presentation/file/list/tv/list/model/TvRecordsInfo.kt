/*
 * Holds the count of secure TV recordings and round-trips it through a Parcel as a single int,
 * with equality defined by that count.
 */
package downloadapp.presentation.file.list.tv.list.model

import android.os.Parcel
import android.os.Parcelable

class TvRecordsInfo(
    val secureCount: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(secureCount)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecordsInfo) return false

        if (secureCount != other.secureCount) return false

        return true
    }

    override fun hashCode(): Int {
        // The count itself serves as the hash, so hashCode stays consistent with equals.
        return secureCount
    }

    override fun toString(): String {
        return "TvRecordsInfo(secureCount=$secureCount)"
    }

    companion object CREATOR : Parcelable.Creator<TvRecordsInfo> {
        /**
         * This reads exactly the one int that writeToParcel writes, which keeps any enclosing
         * parcel aligned for the fields that follow.
         */
        override fun createFromParcel(parcel: Parcel): TvRecordsInfo {
            return TvRecordsInfo(
                secureCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TvRecordsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
