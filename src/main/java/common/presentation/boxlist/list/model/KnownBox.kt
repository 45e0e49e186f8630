/*
 * A box with its local, current and paired flags and an optional pairing token, written to a
 * Parcel by hand. The creator must read the fields in exactly the order writeToParcel writes them.
 */
package common.presentation.boxlist.list.model

import android.os.Parcel
import android.os.Parcelable
import common.presentation.common.model.Box
import kotlinx.parcelize.parcelableCreator

data class KnownBox(
    val box: Box,
    val isLocal: Boolean,
    val isCurrent: Boolean,
    val isPaired: Boolean,
    val pairingToken: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The box goes first through its own writer and is read back by its creator.
        box.writeToParcel(out, flags)
        // Booleans are stored as ints, 1 or 0. Reading treats any nonzero value as true.
        out.writeInt(if (isLocal) 1 else 0)
        out.writeInt(if (isCurrent) 1 else 0)
        out.writeInt(if (isPaired) 1 else 0)
        out.writeString(pairingToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KnownBox> {
            // Argument order here matches the write order: box, isLocal, isCurrent, isPaired,
            // pairingToken. Reordering either side shifts every later field.
            override fun createFromParcel(parcel: Parcel): KnownBox = KnownBox(
                box = parcelableCreator<Box>().createFromParcel(parcel),
                isLocal = parcel.readInt() != 0,
                isCurrent = parcel.readInt() != 0,
                isPaired = parcel.readInt() != 0,
                pairingToken = parcel.readString()
            )

            override fun newArray(size: Int): Array<out KnownBox?> = arrayOfNulls(size)
        }
    }
}
