/*
 * Models the entries of a file list as a sealed hierarchy: folders and files on disk, folders and
 * files that a task is working on, and files being uploaded. Each concrete entry implements
 * Parcelable by hand, writing its fields in a fixed order that its CREATOR reads back in the same
 * order, with booleans as 0/1 ints and enums as their names. Task entries hold a nested State that
 * is itself Parcelable and is written through writeParcelable, so it is restored by its own class.
 * PriorityComparatorDecorator wraps another comparator so that folders sort ahead of files, and
 * only entries of the same rank reach the wrapped ordering.
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Comparator

/**
 * Every entry exposes name, id and type. Subclasses override these with their own constructor
 * properties and pass the same values up, so the base view and the subclass view agree.
 */
sealed class FileElement(open val name: String, open val id: Int, open val type: FileType) : Parcelable {

    /**
     * isEnabled is a plain constructor parameter here and is not stored. The concrete Folder and
     * File keep their own isEnabled property, and that property is the one that gets parcelled.
     */
    sealed class Physical(
        override val id: Int,
        override val name: String,
        isEnabled: Boolean,
        override val type: FileType,
        open val lastChange: Long,
        open val isShared: Boolean
    ) : FileElement(name, id, type) {

        data class Folder(
            override val name: String,
            val fullPath: String,
            val fileCount: Int,
            override val id: Int,
            override val lastChange: Long,
            val isEnabled: Boolean,
            override val isShared: Boolean
        ) : Physical(id, name, isEnabled, FileType.Folder, lastChange, isShared), Parcelable {

            override fun describeContents() = 0

            /**
             * The field order here is the wire format: createFromParcel reads name, fullPath,
             * fileCount, id, lastChange, isEnabled and isShared in exactly this sequence. Adding
             * or reordering a field means changing both sides together, or every later read is
             * shifted.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(name)
                    writeString(fullPath)
                    writeInt(fileCount)
                    writeInt(id)
                    writeLong(lastChange)
                    // Booleans travel as ints, 1 for true and 0 for false; the reader treats any
                    // non-zero value as true.
                    writeInt(if (isEnabled) 1 else 0)
                    writeInt(if (isShared) 1 else 0)
                }
            }

            companion object CREATOR : Parcelable.Creator<Folder> {
                /**
                 * readString()!! throws a NullPointerException if a null was written for name or
                 * fullPath, so both must be non-null when written.
                 */
                override fun createFromParcel(parcel: Parcel) = Folder(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<Folder>(size)
            }
        }

        data class File(
            override val name: String,
            val size: Long,
            override val type: FileType,
            val mimeType: String?,
            override val id: Int,
            override val lastChange: Long,
            val isEnabled: Boolean,
            override val isShared: Boolean
        ) : Physical(id, name, isEnabled, type, lastChange, isShared), Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(name)
                    writeLong(size)
                    // writeParcelable records the class of type before its contents, so the reader
                    // needs a class loader that can resolve it; File's own loader is used for
                    // that.
                    writeParcelable(type, flags)
                    // mimeType may be null: writeString accepts null and readString returns it as
                    // null, which is why this is the only string read below without !!.
                    writeString(mimeType)
                    writeInt(id)
                    writeLong(lastChange)
                    writeInt(if (isEnabled) 1 else 0)
                    writeInt(if (isShared) 1 else 0)
                }
            }

            companion object CREATOR : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel) = File(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readParcelable(File::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<File>(size)
            }
        }
    }

    /**
     * Like Physical, Task takes isEnabled only to pass it along. taskType, state and lastChange
     * are open, so the subclasses' own properties back them.
     */
    sealed class Task(
        override val name: String,
        open val taskType: Type,
        open val state: State,
        override val id: Int,
        isEnabled: Boolean,
        override val type: FileType,
        open val lastChange: Long
    ) : Parcelable, FileElement(name, id, type) {

        data class Folder(
            override val name: String,
            val fileCount: Int,
            override val taskType: Type,
            override val state: State,
            val taskId: Long,
            override val id: Int,
            val isEnabled: Boolean,
            override val lastChange: Long
        ) : Task(name, taskType, state, id, isEnabled, FileType.Folder, lastChange), Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(name)
                    writeInt(fileCount)
                    // The task type travels as its enum name and is restored with Type.valueOf,
                    // which throws IllegalArgumentException for a name not in the enum. Renaming a
                    // constant therefore breaks reading parcels written before the rename.
                    writeString(taskType.name)
                    // state is one of the sealed State subtypes. writeParcelable stores its class
                    // name and then its fields, so the reader rebuilds the same subtype through
                    // that subtype's CREATOR.
                    writeParcelable(state, flags)
                    writeLong(taskId)
                    writeInt(id)
                    writeInt(if (isEnabled) 1 else 0)
                    writeLong(lastChange)
                }
            }

            companion object CREATOR : Parcelable.Creator<Folder> {
                override fun createFromParcel(parcel: Parcel) = Folder(
                    parcel.readString()!!,
                    parcel.readInt(),
                    Type.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Folder::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<Folder>(size)
            }
        }

        data class File(
            override val name: String,
            override val type: FileType,
            val totalSize: Long,
            val bytesDone: Long,
            override val taskType: Type,
            override val state: State,
            val taskId: Long,
            override val id: Int,
            val isEnabled: Boolean,
            override val lastChange: Long
        ) : Task(name, taskType, state, id, isEnabled, type, lastChange), Parcelable {

            override fun describeContents() = 0

            /**
             * Order for the reader: name, type, totalSize, bytesDone, taskType, state, taskId, id,
             * isEnabled, lastChange. This differs from Task.Folder, where lastChange also comes
             * last but there is no type or size field.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(name)
                    writeParcelable(type, flags)
                    writeLong(totalSize)
                    writeLong(bytesDone)
                    writeString(taskType.name)
                    writeParcelable(state, flags)
                    writeLong(taskId)
                    writeInt(id)
                    writeInt(if (isEnabled) 1 else 0)
                    writeLong(lastChange)
                }
            }

            companion object CREATOR : Parcelable.Creator<File> {
                /**
                 * Both readParcelable calls here use File's class loader; the first restores the
                 * FileType and the second the State.
                 */
                override fun createFromParcel(parcel: Parcel) = File(
                    parcel.readString()!!,
                    parcel.readParcelable(File::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    Type.valueOf(parcel.readString()!!),
                    parcel.readParcelable(File::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<File>(size)
            }
        }

        /**
         * A task's state is one of Queued, InProgress (Source or Destination, each carrying
         * paused), Done or Unknown.
         */
        sealed class State : Parcelable {
            object Queued : State() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The object states have no fields, yet each writes a marker int that its
                    // CREATOR reads back, so what is written and what is read stay the same size.
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Queued> = object : Parcelable.Creator<Queued> {
                    // Returns the shared Queued instance rather than a new object, so identity
                    // checks against Queued still hold after a round trip. The marker int is read
                    // only to consume it.
                    override fun createFromParcel(parcel: Parcel) = Queued.also { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Queued>(size)
                }
            }

            /**
             * paused is open and overridden in Source and Destination, so each subclass holds and
             * parcels its own copy.
             */
            sealed class InProgress(open val paused: Boolean) : State() {
                /**
                 * Source and Destination are plain classes, not data classes, so two instances
                 * with the same paused value are not equal under ==.
                 */
                class Source(override val paused: Boolean) : InProgress(paused) {
                    override fun describeContents() = 0
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(if (paused) 1 else 0)
                    }

                    companion object CREATOR : Parcelable.Creator<Source> {
                        /**
                         * Rebuilds Source from the single int written above; any non-zero value
                         * means paused.
                         */
                        override fun createFromParcel(parcel: Parcel) = Source(parcel.readInt() != 0)
                        override fun newArray(size: Int) = arrayOfNulls<Source>(size)
                    }
                }

                class Destination(override val paused: Boolean) : InProgress(paused) {
                    override fun describeContents() = 0
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(if (paused) 1 else 0)
                    }

                    companion object CREATOR : Parcelable.Creator<Destination> {
                        /**
                         * Same single-int format as Source; only the class name written by
                         * writeParcelable tells the two apart.
                         */
                        override fun createFromParcel(parcel: Parcel) = Destination(parcel.readInt() != 0)
                        override fun newArray(size: Int) = arrayOfNulls<Destination>(size)
                    }
                }
            }

            object Done : State() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Done> = object : Parcelable.Creator<Done> {
                    // Returns the Done singleton after consuming its marker int, as Queued does.
                    override fun createFromParcel(parcel: Parcel) = Done.also { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Done>(size)
                }
            }
            object Unknown : State() {
                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
                    // Returns the Unknown singleton after consuming its marker int, as Queued
                    // does.
                    override fun createFromParcel(parcel: Parcel) = Unknown.also { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
                }
            }
        }

        enum class Type { RENAME, MOVE, COPY, DELETE, EXTRACT, UNKNOWN }
    }

    /**
     * Stands directly under FileElement, outside Physical and Task. It carries its own upload
     * progress and its own enum State, not Task.State.
     */
    data class UploadingFile(
        override val name: String,
        val uploadedSize: Long,
        val totalSize: Long,
        override val type: FileType,
        val state: State,
        override val id: Int,
        val isEnabled: Boolean
    ) : FileElement(name, id, type), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(name)
                writeLong(uploadedSize)
                writeLong(totalSize)
                writeParcelable(type, flags)
                // The upload state travels as its enum name and is restored with State.valueOf,
                // which throws for a name it does not know.
                writeString(state.name)
                writeInt(id)
                writeInt(if (isEnabled) 1 else 0)
            }
        }

        enum class State { QUEUED, UPLOADING, COMPLETE, ERROR, UNKNOWN }

        companion object CREATOR : Parcelable.Creator<UploadingFile> {
            /**
             * Reads in the written order: name, uploadedSize, totalSize, type, state, id,
             * isEnabled.
             */
            override fun createFromParcel(parcel: Parcel) = UploadingFile(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable<FileType>(UploadingFile::class.java.classLoader)!!,
                State.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<UploadingFile>(size)
        }
    }

    class PriorityComparatorDecorator(private val comparator: Comparator<FileElement>) : Comparator<FileElement> {
        /**
         * Folders rank 1, and files, whether physical, task or uploading, rank 2. Lookup uses the
         * exact runtime class, so a class missing from this map ranks 0 and sorts ahead of
         * folders.
         */
        private val classPriority = mapOf(
            Physical.Folder::class to 1,
            Task.Folder::class to 1,
            Physical.File::class to 2,
            Task.File::class to 2,
            UploadingFile::class to 2
        )

        override fun compare(o1: FileElement, o2: FileElement): Int {
            val priority1 = classPriority[o1::class] ?: 0
            val priority2 = classPriority[o2::class] ?: 0

            // Example: Physical.Folder against Task.File gives 1 - 2 = -1, so the folder comes
            // first whatever the wrapped comparator says. Two Physical.File entries both rank 2,
            // so the wrapped comparator decides. The ranks are small, so the subtraction cannot
            // overflow.
            return if (priority1 != priority2) priority1 - priority2 else comparator.compare(o1, o2)
        }
    }
}
