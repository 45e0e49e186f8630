/*
 * Parcelable snapshot of a box's name, uid, token hash, model and endpoint. writeToParcel and
 * createFromParcel must handle the fields in the same order, with the nullable model encoded as a
 * flag followed by its name.
 */
package fr.evlevel.android.fbxosapi

import android.os.Parcel
import android.os.Parcelable

import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration

data class FbxSharedConfiguration(val name: String, val uid: String, val tokenHash: String, val boxModel: SystemConfiguration.ModelInfo.BoxName?, val apiDomain: String, val port: Int): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(uid)
        out.writeString(tokenHash)
        // A 0/1 flag records whether a model name follows.
        if (boxModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(boxModel.name)
        }
        out.writeString(apiDomain)
        out.writeInt(port)
    }

    class Creator : Parcelable.Creator<FbxSharedConfiguration> {
        override fun createFromParcel(parcel: Parcel): FbxSharedConfiguration {
            // Arguments are read in write order; flag 0 gives a null model, and valueOf throws on
            // an unknown name.
            return FbxSharedConfiguration(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else SystemConfiguration.ModelInfo.BoxName.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<FbxSharedConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static field to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FbxSharedConfiguration> = Creator()
    }
}
