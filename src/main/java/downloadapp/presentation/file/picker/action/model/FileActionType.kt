package downloadapp.presentation.file.picker.action.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Actions offered on files; [Type] names the one a picker reports.
 */
sealed class FileAction {
    enum class Type : Parcelable {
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
            val CREATOR = object : Parcelable.Creator<Type> {
                // Throws if the string is null or matches no constant name.
                override fun createFromParcel(parcel: Parcel): Type =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
        }
    }
}
