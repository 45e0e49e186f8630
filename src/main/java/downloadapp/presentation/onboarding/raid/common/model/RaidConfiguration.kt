/*
 * Carries a chosen RAID setup (disk ids, RAID type, optional name) between screens as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: disk count, then
 * ids, then type, then name.
 */
package downloadapp.presentation.onboarding.raid.common.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.common.model.RaidType

data class RaidConfiguration(
    val diskIds: Set<Long>,
    val raidType: RaidType.Type,
    val name: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many longs follow; for example, ids {3, 7} are written as
        // 2, 3, 7.
        out.writeInt(diskIds.size)
        diskIds.forEach { out.writeLong(it) }
        // The type writes itself inline, so later reads depend on RaidType.Type.CREATOR consuming
        // exactly what it wrote.
        raidType.writeToParcel(out, flags)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RaidConfiguration> {
        override fun createFromParcel(parcel: Parcel): RaidConfiguration {
            val diskCount = parcel.readInt()
            val diskIds = mutableSetOf<Long>().apply {
                repeat(diskCount) {
                    add(parcel.readLong())
                }
            }
            val raidType = RaidType.Type.CREATOR.createFromParcel(parcel)
            // name may be null; writeString and readString carry null through unchanged.
            val name = parcel.readString()
            return RaidConfiguration(diskIds, raidType, name)
        }

        override fun newArray(size: Int): Array<RaidConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
