/*
 * Models the outcome of creating or editing a VPN client as a Parcelable sealed type, so it can be
 * passed through Android parcels. Created and Edited each write their non-null id as one string.
 * Unknown writes a single int marker, which its creator reads back and discards before returning
 * the singleton. Each CREATOR must read exactly what the matching writeToParcel wrote, in the same
 * order.
 */
package downloadapp.presentation.vpn.client.common.model

import android.os.Parcel
import android.os.Parcelable

sealed interface VpnClientChangeResult : Parcelable {
    class Created(
        val id: String,
    ) : VpnClientChangeResult {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Created> = object : Parcelable.Creator<Created> {
                // readString()!! throws NullPointerException if the parcel holds a null here;
                // writeToParcel only ever writes the non-null id.
                override fun createFromParcel(parcel: Parcel) = Created(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Created>(size)
            }
        }
    }

    class Edited(
        val id: String,
    ) : VpnClientChangeResult {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edited> = object : Parcelable.Creator<Edited> {
                override fun createFromParcel(parcel: Parcel) = Edited(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Edited>(size)
            }
        }
    }

    object Unknown : VpnClientChangeResult {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Unknown has no data, so this int is only a placeholder that createFromParcel
            // consumes to keep the parcel position aligned.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                // Returning the object itself keeps identity, so equality checks and when branches
                // on Unknown still match after unparcelling.
                return Unknown
            }

            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }
    }
}
