/*
 * Carries the progress of a photo sync upload across a Parcel: the box, the index and count of
 * files, and the file now being sent with its byte counts. Both classes write and read their
 * fields by hand. Each createFromParcel must therefore consume values in exactly the order its
 * writeToParcel produced them, or later fields are read from the wrong bytes.
 */
package downloadapp.presentation.photosync.service.model

import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.model.Box
import kotlinx.parcelize.parcelableCreator

data class PhotoSyncWorkProgress(
    val box: Box,
    val currentFileIndex: Int,
    val fileCount: Int,
    val currentFile: CurrentFile
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Box is written here without a type marker, so createFromParcel reads it back through
        // Box's own creator before the two ints.
        box.writeToParcel(out, flags)
        out.writeInt(currentFileIndex)
        out.writeInt(fileCount)
        currentFile.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<PhotoSyncWorkProgress?> {
        override fun createFromParcel(parcel: Parcel): PhotoSyncWorkProgress {
            // Named arguments are evaluated in the order written here, which matches the write
            // order: box, index, count, then the current file.
            return PhotoSyncWorkProgress(
                box = parcelableCreator<Box>().createFromParcel(parcel),
                currentFileIndex = parcel.readInt(),
                fileCount = parcel.readInt(),
                currentFile = CurrentFile.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PhotoSyncWorkProgress?> {
            return arrayOfNulls(size)
        }
    }

    class CurrentFile(
        val size: Long,
        val fileName: String,
        val uploadedBytes: Long
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentFile) return false

            if (size != other.size) return false
            if (uploadedBytes != other.uploadedBytes) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = size.hashCode()
            result = 31 * result + uploadedBytes.hashCode()
            result = 31 * result + fileName.hashCode()
            return result
        }

        override fun toString(): String {
            return "CurrentFile(" +
                    "size=$size, " +
                    "uploadedBytes=$uploadedBytes, " +
                    "fileName=$fileName" +
                    ")"
        }

        /**
         * The parcel order is size, uploadedBytes, fileName, which differs from the constructor's
         * parameter order; the reader below follows this parcel order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(size)
            out.writeLong(uploadedBytes)
            out.writeString(fileName)
        }

        companion object CREATOR : Parcelable.Creator<CurrentFile?> {
            override fun createFromParcel(parcel: Parcel): CurrentFile {
                // The cast on readString throws if the parcel holds a null string, so fileName is
                // never null after reading.
                return CurrentFile(
                    size = parcel.readLong(),
                    uploadedBytes = parcel.readLong(),
                    fileName = parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<CurrentFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
