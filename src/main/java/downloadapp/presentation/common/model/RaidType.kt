/*
 * Pairs a RAID level with the disk-count rule it needs. The level enum implements Parcelable by
 * hand, writing its constant name.
 */
package downloadapp.presentation.common.model

import android.os.Parcel
import android.os.Parcelable

data class RaidType(
    val type: Type,
    val constraint: Constraint
) {
    sealed interface Constraint {
        class MultiDisk(val minDiskCount: Int) : Constraint
        object SingleDisk : Constraint
    }

    enum class Type : Parcelable {
        BASIC, RAID0, RAID1, RAID5, RAID10;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The name is read back with valueOf. Renaming a constant therefore breaks parcels
            // written under the old name.
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // A null string fails at `!!`, and an unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposed as a static field so Android can find the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = Creator()
        }
    }
}
