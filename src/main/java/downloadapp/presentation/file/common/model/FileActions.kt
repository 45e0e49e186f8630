/*
 * Parcelable pairing of a current directory path with the physical file elements picked for an
 * action. The list is written as a count followed by each element as a parcelable. It is read back
 * in the same order, rebuilding a list of that size.
 */
package downloadapp.presentation.file.common.model

import android.os.Parcel
import android.os.Parcelable

import downloadapp.presentation.file.list.common.model.FileElement

data class FileActions(
    val currentPath: String,
    val files: List<FileElement.Physical>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentPath)
        // The count tells createFromParcel how many elements to read, and a count of zero yields
        // an empty list.
        out.writeInt(files.size)
        files.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FileActions> {
        override fun newArray(size: Int): Array<FileActions?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(`in`: Parcel): FileActions {
            val current: String = `in`.readString()!!
            val size: Int = `in`.readInt()
            return FileActions(
                currentPath = current,
                files = MutableList(size) {
                    // Each element is loaded with this class's class loader, and a null element
                    // makes the !! throw.
                    `in`.readParcelable(FileActions::class.java.classLoader)!!
                }
            )
        }
    }
}
