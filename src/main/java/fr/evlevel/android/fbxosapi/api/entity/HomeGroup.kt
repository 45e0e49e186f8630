/*
 * Carries a group's label and optional icon URL, flattened to and rebuilt from an Android Parcel.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.os.Parcel
import android.os.Parcelable

data class HomeGroup(
    val label: String,
    val iconUrl: String?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order, label then icon, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.label)
        out.writeString(this.iconUrl)
    }

    class Creator : Parcelable.Creator<HomeGroup> {
        override fun createFromParcel(`in`: Parcel): HomeGroup {
            // A null label read here throws, since !! forbids it.
            return HomeGroup(`in`.readString()!!, `in`.readString())
        }

        override fun newArray(size: Int): Array<HomeGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGroup> = Creator()
    }
}
