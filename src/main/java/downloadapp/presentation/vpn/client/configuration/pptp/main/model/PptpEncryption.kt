/*
 * Models PPTP encryption as a Parcelable choice of two stateless singletons, Require and
 * Require128, or Disable, which carries a list of allowed authentication types. Each variant has
 * its own Creator. The singletons write and read back one int marker, while Disable writes a count
 * followed by each type's name. The parcel holds no tag for which variant was written, so the
 * reader must use the matching CREATOR.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.model

import android.os.Parcel
import android.os.Parcelable

sealed interface PptpEncryption : Parcelable {

    object Require : PptpEncryption {
        override fun describeContents() = 0

        // The singleton carries no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Require> {
            override fun newArray(size: Int): Array<Require?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Require {
                // The marker is read only to move the parcel position past what writeToParcel
                // wrote, and the same object is returned every time.
                parcel.readInt()
                return Require
            }
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }

    object Require128 : PptpEncryption {
        override fun describeContents() = 0

        // The singleton carries no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Require128> {
            override fun newArray(size: Int): Array<Require128?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Require128 {
                // As with Require, this consumes the marker and returns the singleton.
                parcel.readInt()
                return Require128
            }
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }

    class Disable(
        val allowedAuthentications: List<PptpAuthenticationType> = emptyList()
    ) : PptpEncryption {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so createFromParcel knows how many names to read; for example,
            // [Pap, Chap] writes 2, then "Pap", then "Chap".
            out.writeInt(allowedAuthentications.size)
            allowedAuthentications.forEach { it.writeToParcel(out, flags) }
        }

        class Creator : Parcelable.Creator<Disable> {
            override fun newArray(size: Int): Array<Disable?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Disable {
                val size = parcel.readInt()
                // The count sets the initial capacity, and a count of zero yields an empty list.
                val authentication = ArrayList<PptpAuthenticationType>(size)
                repeat(size) {
                    authentication.add(PptpAuthenticationType.CREATOR.createFromParcel(parcel))
                }
                return Disable(authentication)
            }
        }
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = Creator()
        }
    }
}
