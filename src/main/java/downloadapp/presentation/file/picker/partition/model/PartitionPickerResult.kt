/*
 * Parcelable result returned by the partition picker: an optional partition id and the action
 * taken. The id is written as a presence flag, followed by the long only when it is present. The
 * action follows as its constant name, and createFromParcel reads the fields in the same order.
 */
package downloadapp.presentation.file.picker.partition.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class PartitionPickerResult(val partitionId: Long?, val action: Type) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null id writes only 0, so the reader skips readLong. For example, (null, CANCEL)
        // writes 0 then "CANCEL", while (5, SELECT) writes 1, 5, "SELECT".
        if (partitionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(partitionId)
        }
        action.writeToParcel(out, flags)
    }

    enum class Type : Parcelable {
        SELECT,
        EJECT,
        CONFIGURE,
        MOUNT,
        CANCEL;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Creator<PartitionPickerResult> {
        override fun createFromParcel(parcel: Parcel): PartitionPickerResult {
            return PartitionPickerResult(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                Type.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PartitionPickerResult?> {
            return arrayOfNulls(size)
        }
    }
}
