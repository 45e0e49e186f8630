/*
 * Describes a file operation (its selected source files, where they came from and what is being
 * done) and lets it be written into and rebuilt from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, or reading shifts onto the
 * wrong values.
 */
package downloadapp.presentation.file.list.operation.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType

data class FileOperation(
    val sourceFiles: List<FileElement>,
    val sourcePath: String,
    val sourcePathType: PathType,
    val type: Type,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many FileElements follow.
        out.writeInt(sourceFiles.size)
        sourceFiles.forEach { out.writeParcelable(it, flags) }
        out.writeString(sourcePath)
        // PathType writes itself inline, so the reader calls its CREATOR directly rather than
        // readParcelable.
        sourcePathType.writeToParcel(out, flags)
        // The enum is stored by name, and valueOf throws if the name is unknown when read back.
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileOperation> = Creator()
    }

    enum class Type {
        MOVE,
        COPY,
        SELECT_DOWNLOAD_PATH,
        SELECT_PHOTOSYNC_PATH,
    }

    class Creator : Parcelable.Creator<FileOperation> {
        /**
         * Reads the count, then that many FileElements. For example, a count of 2 builds a
         * two-element list, followed by path, PathType and type name. The cast is unchecked
         * because readParcelable returns nullable elements.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FileOperation = FileOperation(
            sourceFiles = List(parcel.readInt()) {
                parcel.readParcelable<FileElement>(FileOperation::class.java.classLoader)
            } as List<FileElement>,
            sourcePath = parcel.readString()!!,
            sourcePathType = PathType.CREATOR.createFromParcel(parcel),
            type = Type.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<FileOperation?> = arrayOfNulls(size)
    }
}
