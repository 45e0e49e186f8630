/*
 * Lists the PPTP authentication methods and makes them Parcelable by writing each constant's name,
 * which the nested Creator reads back into the matching constant.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.model

import android.os.Parcel
import android.os.Parcelable

enum class PptpAuthenticationType : Parcelable {
    Pap,
    Chap,
    Eap,
    Mschap,
    MschapV2;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PptpAuthenticationType> {
        override fun newArray(size: Int): Array<PptpAuthenticationType?> {
            return arrayOfNulls(size)
        }

        /**
         * valueOf throws if the string names no constant, and the !! throws if the read string is
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
    }
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }
}
