package downloadapp.presentation.file.picker.action.model

import android.os.Parcel
import android.os.Parcelable

enum class `FileAction$Type` : Parcelable {
    SHARE,
    SHARED,
    DELETE,
    COPY,
    MOVE,
    RENAME,
    SAVE,
    OPEN,
    ADD_FOLDER,
    UPLOAD,
    CANCEL;

    /**
     * Written by name, so reordering constants is harmless, but renaming one breaks reading older
     * parcels.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`FileAction$Type`> {
            // Throws if the string is null or matches no constant name.
            override fun createFromParcel(parcel: Parcel): `FileAction$Type` =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<`FileAction$Type`?> = arrayOfNulls(size)
        }
    }
}
