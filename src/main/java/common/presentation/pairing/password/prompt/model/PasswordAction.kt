/*
 * Parcelable actions for the password prompt, each with a hand-written CREATOR whose reads must
 * match its writeToParcel field for field and in the same order.
 */
package common.presentation.pairing.password.prompt.model

import android.os.Parcel
import android.os.Parcelable

sealed class PasswordAction: Parcelable {
    object Login: PasswordAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
            override fun createFromParcel(`in`: Parcel): Login {
                // Consumes the placeholder int written by writeToParcel and returns the singleton,
                // so identity checks against Login still hold.
                `in`.readInt()
                return Login
            }
            override fun newArray(size: Int) = arrayOfNulls<Login>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
    }

    class Reset(val resetToken: String): PasswordAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Reset> = object : Parcelable.Creator<Reset> {
                override fun createFromParcel(parcel: Parcel): Reset =
                    Reset(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Reset>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeString(resetToken)
        }
    }

    class Clone(val boxTokenHash: String, val appName: String, val appVersion: String): PasswordAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Clone> = object : Parcelable.Creator<Clone> {
                override fun createFromParcel(parcel: Parcel): Clone =
                    Clone(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Clone>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeString(boxTokenHash)
            writeString(appName)
            writeString(appVersion)
        }
    }
}
