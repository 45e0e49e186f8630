/*
 * Navigation argument carrying a title and recording info across a Parcel, with value equality
 * over both fields.
 */
package downloadapp.presentation.file.list.tv.list.model

import android.os.Parcel
import android.os.Parcelable

class TvRecordHelpRoute(
    val title: String,
    val recordsInfo: TvRecordsInfo
) : Parcelable {

    /**
     * The write order (title, then the nested fields) must match the read order in
     * createFromParcel. The nested object writes no type marker, so reading depends on calling
     * TvRecordsInfo.CREATOR directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        recordsInfo.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecordHelpRoute) return false

        if (title != other.title) return false
        if (recordsInfo != other.recordsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + recordsInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvRecordHelpRoute(title=$title, recordsInfo=$recordsInfo)"
    }

    companion object CREATOR : Parcelable.Creator<TvRecordHelpRoute> {
        override fun createFromParcel(parcel: Parcel): TvRecordHelpRoute {
            return TvRecordHelpRoute(
                title = parcel.readString()!!,
                recordsInfo = TvRecordsInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TvRecordHelpRoute?> {
            return arrayOfNulls(size)
        }
    }
}
