/*
 * Wraps a single receiver name so it can travel in a Parcel; the name is the only value written
 * and read back.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A receiver chosen by its name.
 */
data class AirMediaReceiverChoice(val name: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AirMediaReceiverChoice> {
            // Reads in the same order writeToParcel writes; a null string read from the parcel
            // throws, since name is non-null.
            override fun createFromParcel(parcel: Parcel) = AirMediaReceiverChoice(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AirMediaReceiverChoice>(size)
        }
    }
}
