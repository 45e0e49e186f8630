/*
 * Parcelable wrapper that pairs a Partition with eject and configure flags and exposes it through
 * PartitionHolder. The partition is written first by its own writeToParcel, then each flag as an
 * int, 1 for true and 0 for false. createFromParcel reads them in that order and treats any
 * nonzero int as true.
 */
package downloadapp.presentation.file.picker.partition.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionHolder

data class PickerPartition(
    override val partition: Partition,
    val canEject: Boolean,
    val needConfigure: Boolean,
) : PartitionHolder, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        partition.writeToParcel(out, flags)
        out.writeInt(if (canEject) 1 else 0)
        out.writeInt(if (needConfigure) 1 else 0)
    }

    companion object CREATOR : Creator<PickerPartition> {
        override fun createFromParcel(parcel: Parcel): PickerPartition {
            return PickerPartition(
                Partition.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PickerPartition?> {
            return arrayOfNulls(size)
        }
    }
}
