/*
 * Describes a pairing failure (its exception type, box type and follow-up action) and makes it
 * Parcelable so it can be passed between Android components.
 */
package common.presentation.pairing.error.model

import android.os.Parcel
import android.os.Parcelable
import common.presentation.common.model.BoxType
import common.presentation.common.model.ExceptionType

data class PairingError(val type: ExceptionType, val boxType: BoxType, val action: PairingErrorAction) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. The enums travel as their
     * names, so valueOf throws if a name no longer matches a constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PairingError::class.java.classLoader)!!,
        BoxType.valueOf(parcel.readString()!!),
        PairingErrorAction.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(type, flags)
        parcel.writeString(boxType.name)
        parcel.writeString(action.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PairingError> {
        override fun createFromParcel(parcel: Parcel): PairingError {
            return PairingError(parcel)
        }

        override fun newArray(size: Int): Array<PairingError?> {
            return arrayOfNulls(size)
        }
    }
}
