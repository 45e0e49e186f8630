/*
 * Parcelable event that carries an action and a list of partitions for the picker. writeToParcel
 * writes the action's constant name, then the partition count, then each partition in list order.
 * CREATOR reads them back in that same order, so the two sides must stay in step.
 */
package downloadapp.presentation.file.picker.partition.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class PartitionPickerEvent(val action: Type, val partitions: List<PickerPartition>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        action.writeToParcel(out, flags)
        // The count tells the reader how many partitions follow; an empty list writes 0 and reads
        // back as an empty list.
        out.writeInt(partitions.size)
        for (partition in partitions) {
            partition.writeToParcel(out, flags)
        }
    }

    enum class Type : Parcelable {
        REFRESH;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // Throws if the string is null or matches no constant name, for example after a
                // constant is renamed.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Creator<PartitionPickerEvent> {
        override fun createFromParcel(parcel: Parcel): PartitionPickerEvent {
            val action = Type.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            return PartitionPickerEvent(action, ArrayList<PickerPartition>(size).apply {
                repeat(size) {
                    add(PickerPartition.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<PartitionPickerEvent?> {
            return arrayOfNulls(size)
        }
    }
}
