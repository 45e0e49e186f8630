/*
 * Wraps a list of known boxes so the whole list can go through a Parcel.
 */
package common.presentation.boxlist.list.model

import android.os.Parcel
import android.os.Parcelable

class KnownBoxes(val list: List<KnownBox>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is written first so the creator knows how many KnownBox records follow. For
        // example, 2 gives [2, box1 fields, box2 fields].
        out.writeInt(list.size)
        list.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KnownBoxes> {
            override fun createFromParcel(parcel: Parcel): KnownBoxes {
                val count = parcel.readInt()
                // Each record is read with KnownBox's creator, in the same order it was written.
                return KnownBoxes((0 until count).map {
                    KnownBox.CREATOR.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<out KnownBoxes?> = arrayOfNulls(size)
        }
    }
}
