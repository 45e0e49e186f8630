/*
 * Defines the debug screen kinds as Parcelable types, each carrying one string, so they can be
 * passed through Android bundles. Each subclass writes its single string, and its CREATOR reads it
 * back in the same order.
 */
package downloadapp.presentation.more.debug.model

import android.os.Parcel
import android.os.Parcelable

sealed interface DebugType : Parcelable {

    class General(val title: String): DebugType {
        companion object CREATOR : Parcelable.Creator<General> {
            override fun createFromParcel(parcel: Parcel): General {
                // readString can return null, and the !! makes a missing string throw rather than
                // build General with null.
                return General(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<General?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }
    }

    class Box(val boxName: String) : DebugType {
        companion object CREATOR : Parcelable.Creator<Box> {
            override fun createFromParcel(parcel: Parcel): Box {
                return Box(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Box?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(boxName)
        }

    }
}
