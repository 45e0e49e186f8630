/*
 * Represents a VPN client password in one of three states: not known, set to a value, or deleted.
 * The mappers turn these states into a domain edit command and a display label. Every variant is
 * Parcelable. Unknown and Deleted each write the same int placeholder, so the concrete class, not
 * the parcel content, tells them apart.
 */
package downloadapp.presentation.vpn.client.configuration.common.model

import android.os.Parcel
import android.os.Parcelable

sealed interface VpnClientPassword : Parcelable {
    /**
     * The mappers turn Unknown into an Unchanged edit and into no label.
     */
    object Unknown : VpnClientPassword {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This int is only a placeholder that createFromParcel reads and discards.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }
    }

    /**
     * This is a plain class, not a data class, so two Set instances with the same value are not
     * equal.
     */
    class Set(
        val value: String,
    ) : VpnClientPassword {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Set> = object : Parcelable.Creator<Set> {
                // readString()!! throws NullPointerException if a null was written; value is
                // non-null, so a matching write always round-trips.
                override fun createFromParcel(parcel: Parcel) = Set(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Set>(size)
            }
        }
    }

    object Deleted : VpnClientPassword {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This writes the same 1 as Unknown, so the int cannot distinguish the two states.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Deleted> = object : Parcelable.Creator<Deleted> {
            override fun createFromParcel(parcel: Parcel): Deleted {
                parcel.readInt()
                // Returning the singleton keeps identity-based comparisons with Deleted working
                // after unparcelling.
                return Deleted
            }

            override fun newArray(size: Int) = arrayOfNulls<Deleted>(size)
        }
    }
}
