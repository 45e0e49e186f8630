/*
 * Major/minor version pair that sorts, hashes and crosses Android Parcels; equality, hash and
 * order all use just these two fields.
 */
package common.domain.box.model

import android.os.Parcel
import android.os.Parcelable

class ApiVersion(
    val major: Int,
    val minor: Int
) : Parcelable, Comparable<ApiVersion> {

    companion object CREATOR : Parcelable.Creator<ApiVersion> {
        override fun createFromParcel(parcel: Parcel): ApiVersion = ApiVersion(parcel)
        override fun newArray(size: Int): Array<ApiVersion?> = arrayOfNulls(size)
    }

    /**
     * Reads major then minor, the same order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        major = parcel.readInt(),
        minor = parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ApiVersion -> major == other.major && minor == other.minor

        else -> false
    }

    /**
     * For example, version 2.3 hashes to 31*2+3 = 65.
     */
    override fun hashCode(): Int = 31 * major + minor

    override fun toString(): String = "${major}.${minor}"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(major)
        out.writeInt(minor)
    }

    /**
     * Major decides first and minor breaks ties, so 1.10 sorts after 1.9 and 2.0 after 1.10.
     */
    override fun compareTo(other: ApiVersion): Int = compareValuesBy(this, other, { it.major }, { it.minor })
}
