/*
 * Parcelable UI description of a storage disk: its id, its type and how many partitions are
 * available. Parcelling is written by hand, so writeToParcel and createFromParcel must keep the
 * same order: the id as a long, the type as its name string, then the partition count as an int.
 */
package downloadapp.presentation.file.common.model

import android.os.Parcel
import android.os.Parcelable

data class Disk(
    val id: Long,
    val type: Disk.Type,
    val availablePartitionsCount: Int,
) : Parcelable {

    /**
     * Type is parcelled as its constant name and restored with valueOf, so a null name makes the
     * !! throw and a name with no matching constant makes valueOf throw.
     */
    enum class Type : Parcelable {
        INTERNAL,
        USB,
        SATA,
        RAID;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                return Type.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Type writes its own string at this position, and createFromParcel reads it back at the
        // same point through Type.createFromParcel.
        type.writeToParcel(parcel, flags)
        parcel.writeInt(availablePartitionsCount)
    }

    companion object CREATOR : Parcelable.Creator<Disk> {
        override fun createFromParcel(parcel: Parcel): Disk {
            return Disk(
                id = parcel.readLong(),
                type = Type.createFromParcel(parcel),
                availablePartitionsCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Disk?> {
            return arrayOfNulls(size)
        }
    }
}
