/*
 * Describes a requested disk format: the target disk, file system, table type and optional label.
 * It is Parcelable so it can travel in a Parcel. The write order and the CREATOR read order must
 * match field for field.
 */
package downloadapp.presentation.onboarding.disk.common.model

import android.os.Parcel
import android.os.Parcelable

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.common.model.FileSystemType

data class DiskFormat(
    val disk: Disk,
    val fsType: FileSystemType,
    val tableType: String,
    val label: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The disk goes first because CREATOR reads it back through Disk.CREATOR before the strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        disk.writeToParcel(out, flags)
        // The enum is stored by name. If the name read back is null or not in FileSystemType,
        // creation throws.
        writeString(fsType.name)
        writeString(tableType)
        writeString(label)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiskFormat> {

            override fun createFromParcel(parcel: Parcel) =

                DiskFormat(
                    disk = Disk.CREATOR.createFromParcel(parcel),
                    fsType = enumValueOf(parcel.readString()!!),
                    tableType = parcel.readString()!!,
                    label = parcel.readString()
                )

            // Array slots start null, as the Parcelable contract expects.
            override fun newArray(size: Int) = arrayOfNulls<DiskFormat>(size)
        }
    }
}
