/*
 * Defines the file actions that a picker sheet lists. Each object passes a fixed type, icon and
 * label to ActionPickerItemUi, and keeps the constructor's default tints unless it sets its own.
 * The Type enum is parcelled by hand: it is written as its name and rebuilt with valueOf.
 */
package downloadapp.presentation.file.picker.action.model

import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * The file actions a picker offers, each reporting its [Type] as the picked action.
 */
sealed class FileAction(
    type: Type,
    icon: Int,
    name: Int,
    iconTint: Int? = R.attr.colorOnSurfaceStrong,
    shapeTint: Int = R.attr.colorOnSurfaceDimmed,
    textTint: Int = R.attr.colorOnSurfaceStrong
) : ActionPickerItemUi(type, icon, name, iconTint, shapeTint, textTint) {

    /**
     * Keeps all three default tints, as do the other entries except Delete.
     */
    @Parcelize
    object AddFolder : FileAction(
        type = Type.ADD_FOLDER,
        icon = R.drawable.ic_add_folder,
        name = R.string.file_action_add_folder
    )

    /**
     * Picker entry that reports COPY as its actionId.
     */
    @Parcelize
    object Copy : FileAction(
        type = Type.COPY,
        icon = R.drawable.ic_copy,
        name = R.string.file_action_copy
    )

    /**
     * The name, icon and icon background all use colorError.
     */
    @Parcelize
    object Delete : FileAction(
        type = Type.DELETE,
        icon = R.drawable.ic_delete,
        name = R.string.file_action_delete,
        textTint = R.attr.colorError,
        iconTint = R.attr.colorError,
        shapeTint = R.attr.colorError
    )

    /**
     * Picker entry for MOVE.
     */
    @Parcelize
    object Move : FileAction(
        type = Type.MOVE,
        icon = R.drawable.ic_move,
        name = R.string.file_action_move
    )

    /**
     * Singleton picker entry for OPEN, with a fixed icon and label.
     */
    @Parcelize
    object Open : FileAction(
        type = Type.OPEN,
        icon = R.drawable.ic_open,
        name = R.string.file_action_open
    )

    @Parcelize
    object Rename : FileAction(
        type = Type.RENAME,
        icon = R.drawable.ic_rename,
        name = R.string.file_action_rename
    )

    @Parcelize
    object Save : FileAction(
        type = Type.SAVE,
        icon = R.drawable.ic_download,
        name = R.string.file_action_save
    )

    /**
     * Reports SHARE, while ShowShare below reports SHARED, so a handler can tell the two apart.
     */
    @Parcelize
    object Share : FileAction(
        type = Type.SHARE,
        icon = R.drawable.ic_share_2,
        name = R.string.file_action_share
    )

    /**
     * Reports SHARED, not SHARE.
     */
    @Parcelize
    object ShowShare : FileAction(
        type = Type.SHARED,
        icon = R.drawable.ic_shared_tick,
        name = R.string.file_action_shared
    )

    /**
     * Singleton entry for UPLOAD, carrying only fixed resources.
     */
    @Parcelize
    object Upload : FileAction(
        type = Type.UPLOAD,
        icon = R.drawable.ic_upload,
        name = R.string.file_action_upload
    )

    enum class Type : Parcelable {
        // CANCEL is the only value that no FileAction object in this class reports.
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

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writing the name rather than the ordinal means reordering the values leaves parcels
            // readable, but renaming a value does not.
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Type> {
                // Throws if the parcel holds null here, and valueOf throws
                // IllegalArgumentException for a name that matches no value.
                override fun createFromParcel(parcel: Parcel): Type =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
        }
    }
}
