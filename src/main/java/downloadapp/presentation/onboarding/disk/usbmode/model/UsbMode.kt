/*
 * Two USB modes that can be parcelled by writing the constant's name as a string and reading it
 * back by name.
 */
package downloadapp.presentation.onboarding.disk.usbmode.model

import android.os.Parcel
import android.os.Parcelable

enum class UsbMode : Parcelable {
    PERMANENT,
    TEMPORARY;

    class Creator : Parcelable.Creator<UsbMode> {
        /**
         * Throws if the parcel holds null or a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = UsbMode.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<UsbMode>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsbMode> = Creator()
    }
}
