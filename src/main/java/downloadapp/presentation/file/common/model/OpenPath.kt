/*
 * Deep-link extra that asks to open a box, optionally at a starting path. It parcels the box id
 * and then the path, and put copies them into a bundle under the keys "boxId" and "startPath".
 * Equality and hash cover both fields, and a null path hashes to 0.
 */
package downloadapp.presentation.file.common.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.utils.DeepLinkExtra

class OpenPath(
    val boxId: String,
    val goToPath: String?,
) : DeepLinkExtra("") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boxId)
        // goToPath may be null and readString gives the null back, while boxId is read with !! and
        // so must be non-null.
        parcel.writeString(goToPath)
    }

    companion object CREATOR : Parcelable.Creator<OpenPath> {
        override fun createFromParcel(parcel: Parcel) = OpenPath(
            boxId = parcel.readString()!!,
            goToPath = parcel.readString()
        )

        override fun newArray(size: Int): Array<OpenPath?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null bundle passes straight through: nothing is written and null is returned.
     */
    override fun put(bundle: Bundle?): Bundle? {
        bundle?.putString("boxId", boxId)
        bundle?.putString("startPath", goToPath)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPath) return false

        if (boxId != other.boxId) return false
        if (goToPath != other.goToPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + (goToPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenPath(boxId=$boxId, goToPath=$goToPath)"
    }
}
