/*
 * Describes one box: names, id, hardware type, local and paired flags, an optional external token
 * and an optional API version. It crosses Android Parcels through writeToParcel and the private
 * Parcel constructor, which must keep the same field order, and equality and hash cover all eight
 * fields.
 */
package common.domain.box.model

import android.os.Parcel
import android.os.Parcelable

class BoxModel(
    val name: String?,
    val defaultName: String,
    val id: String,
    val model: Type = Type.UNKNOWN,
    val isLocal: Boolean,
    val isPaired: Boolean = true,
    val externalToken: String? = null,
    val apiVersion: ApiVersion? = null
) : Parcelable {

    /**
     * Parcels carry these by name and read them back with valueOf, so reordering is harmless but a
     * name missing here throws IllegalArgumentException.
     */
    enum class Type {
        REVOLUTION,
        MINI,
        DELTA,
        ONE,
        UNKNOWN,
        V8,
        V8_ILIAD,
        CRYSTAL,
        _4G
    }

    companion object CREATOR : Parcelable.Creator<BoxModel> {
        override fun createFromParcel(parcel: Parcel): BoxModel = BoxModel(parcel)
        override fun newArray(size: Int): Array<BoxModel?> = arrayOfNulls(size)
    }

    /**
     * Reads in writeToParcel's order; defaultName, id and the type name are forced non-null with
     * !!, so a null there throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        defaultName = parcel.readString()!!,
        id = parcel.readString()!!,
        model = Type.valueOf(parcel.readString()!!),
        isLocal = parcel.readInt() != 0,
        isPaired = parcel.readInt() != 0,
        externalToken = parcel.readString(),
        apiVersion = if (parcel.readInt() == 0) {
            null
        } else {
            ApiVersion.CREATOR.createFromParcel(parcel)
        }
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is BoxModel -> name == other.name
                && defaultName == other.defaultName
                && id == other.id
                && model == other.model
                && isLocal == other.isLocal
                && isPaired == other.isPaired
                && externalToken == other.externalToken
                && apiVersion == other.apiVersion

        else -> false
    }

    /**
     * Folds fields in equals' order with multiplier 31, using 0 for null fields and 1 or 0 for
     * booleans.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + defaultName.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + (if (isLocal) 1 else 0)
        result = 31 * result + (if (isPaired) 1 else 0)
        result = 31 * result + (externalToken?.hashCode() ?: 0)
        result = 31 * result + (apiVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "BoxModel(" +
            "name=$name, " +
            "defaultName=$defaultName, " +
            "id=$id, " +
            "model=$model, " +
            "isLocal=$isLocal, " +
            "isPaired=$isPaired, " +
            "externalToken=$externalToken, " +
            "apiVersion=$apiVersion)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(defaultName)
        out.writeString(id)
        out.writeString(model.name)
        out.writeInt(if (isLocal) 1 else 0)
        out.writeInt(if (isPaired) 1 else 0)
        out.writeString(externalToken)

        // For example, version 2.3 is written as ints 1, 2, 3, while no version writes just 0.
        if (apiVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            apiVersion.writeToParcel(out, flags)
        }
    }
}
