/*
 * Lists the supported VPN client protocols and makes them Parcelable by their constant name.
 */
package downloadapp.presentation.vpn.client.common.model

import android.os.Parcel
import android.os.Parcelable

enum class VpnClientType : Parcelable {
    OPEN_VPN,
    PPTP,
    WIREGUARD;

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering constants keeps parcels
        // readable, but renaming one makes valueOf at read time throw IllegalArgumentException.
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnClientType> = object : Parcelable.Creator<VpnClientType> {
            override fun createFromParcel(parcel: Parcel): VpnClientType {
                return VpnClientType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<VpnClientType>(size)
        }
    }
}
