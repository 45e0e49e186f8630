/*
 * Parcelable model of a partition offered for disk selection, holding its filesystem type, size
 * and checked state. Writing and reading must follow the same field order: partition, filesystem
 * type name, size, then checked flag as 0 or 1.
 */
package downloadapp.presentation.onboarding.common.model

import android.os.Parcel
import android.os.Parcelable

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionHolder

data class DiskSelectionPartition(
    override val partition: Partition,
    val fsType: FileSystemType,
    val size: Long,
    val isChecked: Boolean
) : PartitionHolder, Parcelable {
    override fun describeContents() = 0
    /**
     * The partition's own parcel data goes first because the creator reads it first, through
     * Partition.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            partition.writeToParcel(out, flags)
            writeString(fsType.name)
            writeLong(size)
            writeInt(if (isChecked) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiskSelectionPartition> {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // the !! throws if the string is null.
            override fun createFromParcel(parcel: Parcel) = DiskSelectionPartition(
                partition = Partition.CREATOR.createFromParcel(parcel),
                fsType = FileSystemType.valueOf(parcel.readString()!!),
                size = parcel.readLong(),
                isChecked = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DiskSelectionPartition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
