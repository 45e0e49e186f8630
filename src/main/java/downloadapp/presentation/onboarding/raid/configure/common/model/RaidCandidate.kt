/*
 * Writes the partitions as a count followed by each partition's own parcel form, then the disk
 * count; createFromParcel reads them back in that same order.
 */
package downloadapp.presentation.onboarding.raid.configure.common.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

/**
 * Represent a RAID candidate: the selected partitions and the number of disks.
 */
data class RaidCandidate(
    val partitions: Set<DiskSelectionPartition>,
    val diskCount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, two partitions and three disks are written as 2, partition A, partition B,
        // 3.
        out.writeInt(partitions.size)
        partitions.forEach {
            it.writeToParcel(out, flags)
        }
        // diskCount is stored separately from partitions.size, so the two values can differ.
        out.writeInt(diskCount)
    }

    companion object CREATOR : Parcelable.Creator<RaidCandidate> {
        override fun createFromParcel(parcel: Parcel): RaidCandidate {
            val size = parcel.readInt()
            // Each partition is decoded by its own CREATOR, which must consume exactly the data it
            // wrote, or the diskNumber read that follows is misaligned.
            val partitions = mutableSetOf<DiskSelectionPartition>().apply {
                repeat(size) {
                    // Equal decoded partitions collapse in the set, so the result can hold fewer
                    // than size entries.
                    add(DiskSelectionPartition.CREATOR.createFromParcel(parcel))
                }
            }
            val diskNumber = parcel.readInt()
            return RaidCandidate(partitions, diskNumber)
        }

        override fun newArray(size: Int): Array<RaidCandidate?> {
            return arrayOfNulls(size)
        }
    }
}
