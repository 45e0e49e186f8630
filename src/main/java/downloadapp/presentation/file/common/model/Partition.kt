/*
 * Parcelable UI model of a partition, holding its disk, mount state, optional label and path, and
 * filesystem type text. Parcelling is manual in this order: id, nested disk, state name, label,
 * path and fsType. createFromParcel must read the same sequence, because a Parcel carries no field
 * names.
 */
package downloadapp.presentation.file.common.model

import android.os.Parcel
import android.os.Parcelable

data class Partition(
    val id: Long,
    val disk: Disk,
    val state: State,
    val label: String?,
    val path: String?,
    val fsType: String,
) : Parcelable {

    /**
     * State is parcelled by name and restored with valueOf, so a null name or one with no matching
     * constant throws on read.
     */
    enum class State : Parcelable {
        NEEDS_FORMAT,
        MOUNTED,
        UNMOUNTED,
        UNKNOWN;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The disk writes its own three values inline here, so Disk.createFromParcel must be
        // called at exactly this point when reading.
        disk.writeToParcel(parcel, flags)
        state.writeToParcel(parcel, flags)
        // label and path may be null and come back as null. fsType is written the same way but
        // read back with !!, so it must be non-null.
        parcel.writeString(label)
        parcel.writeString(path)
        parcel.writeString(fsType)
    }

    companion object CREATOR : Parcelable.Creator<Partition> {
        override fun createFromParcel(parcel: Parcel): Partition {
            return Partition(
                id = parcel.readLong(),
                disk = Disk.createFromParcel(parcel),
                state = State.createFromParcel(parcel),
                label = parcel.readString(),
                path = parcel.readString(),
                fsType = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Partition?> {
            return arrayOfNulls(size)
        }
    }
}
