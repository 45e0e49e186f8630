/*
 * Holds a password being edited, which may be null, and whether deleting it is allowed. It is
 * parcelled as a nullable string followed by an int flag.
 */
package downloadapp.presentation.vpn.client.configuration.common.model

import android.os.Parcel
import android.os.Parcelable

data class PasswordEdit(
    val value: String?,
    val canDeletePassword: Boolean,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // The Boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (canDeletePassword) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordEdit> = object : Parcelable.Creator<PasswordEdit> {
            override fun createFromParcel(parcel: Parcel) = PasswordEdit(
                parcel.readString(),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<PasswordEdit>(size)
        }
    }
}
