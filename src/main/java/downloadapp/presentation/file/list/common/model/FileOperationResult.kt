/*
 * Models the outcome of a file operation as a Parcelable value, so it can be carried in a Parcel
 * or Bundle between components. Each operation kind implements FileOperationResult, carrying a
 * State and the names of the items it acted on, and kinds that target another location also
 * implement WithDestination. Each writeToParcel writes its fields in a fixed order, and the
 * matching CREATOR reads them back in exactly that order, so both sides must change together.
 * State is nested in each result through writeParcelable, which records its concrete class so that
 * readParcelable can pick the CREATOR of QUEUED, FAILED or any other state.
 */
package downloadapp.presentation.file.list.common.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType

/**
 * Sealed, so a when over the result kinds is exhaustive and a new kind forces every such when to
 * handle it. A new kind must also supply its own static CREATOR, or it cannot be read back from a
 * Parcel.
 */
sealed interface FileOperationResult : Parcelable {

    /**
     * Move, Copy, Extract, SelectPath and CreateFolder implement this and all encode destination
     * the same way: a 0 or 1 presence flag, followed inline by Destination's two strings when the
     * flag is 1.
     */
    sealed interface WithDestination : FileOperationResult {

        val destination: Destination?
    }

    /**
     * Five states are singletons and FAILED is a class carrying a reason. Each state is Parcelable
     * on its own, so a result writes it with writeParcelable, which stores the concrete class name
     * ahead of the state's fields.
     */
    sealed class State : Parcelable {

        /**
         * A singleton, so a read returns this same instance, and identity comparisons or is-checks
         * against QUEUED keep working after a round trip.
         */
        object QUEUED : State() {

            /**
             * Returns 0 because no file descriptors are written; the same holds for every
             * describeContents in this hierarchy.
             */
            override fun describeContents() = 0

            /**
             * A singleton has no fields, but a placeholder int 1 is still written; the matching
             * createFromParcel must consume it, or the next field of the enclosing result would be
             * read one int off.
             */
            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeInt(1)

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<QUEUED> {

                override fun createFromParcel(parcel: Parcel): QUEUED {
                    // Discards the placeholder written by writeToParcel, keeping the read position
                    // aligned with what was written.
                    parcel.readInt()
                    return QUEUED
                }

                // Required by Parcelable.Creator for array reads; returns a null-filled array of
                // the requested length.
                override fun newArray(size: Int) = arrayOfNulls<QUEUED>(size)
            }
        }

        /**
         * Same layout as QUEUED: one placeholder int, and a CREATOR that consumes it and returns
         * the singleton.
         */
        object PAUSED : State() {

            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeInt(1)

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<PAUSED> {

                override fun createFromParcel(parcel: Parcel): PAUSED {
                    parcel.readInt()
                    return PAUSED
                }

                override fun newArray(size: Int) = arrayOfNulls<PAUSED>(size)
            }
        }

        object CANCELED : State() {

            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeInt(1)

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<CANCELED> {

                override fun createFromParcel(parcel: Parcel): CANCELED {
                    parcel.readInt()
                    return CANCELED
                }

                override fun newArray(size: Int) = arrayOfNulls<CANCELED>(size)
            }
        }

        object RUNNING : State() {

            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeInt(1)

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<RUNNING> {

                override fun createFromParcel(parcel: Parcel): RUNNING {
                    parcel.readInt()
                    return RUNNING
                }

                override fun newArray(size: Int) = arrayOfNulls<RUNNING>(size)
            }
        }

        /**
         * Every singleton writes the same placeholder 1, so the placeholder cannot tell them
         * apart; the class name stored by writeParcelable is what selects which state comes back.
         */
        object SUCCESS : State() {

            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeInt(1)

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<SUCCESS> {

                override fun createFromParcel(parcel: Parcel): SUCCESS {
                    parcel.readInt()
                    return SUCCESS
                }

                override fun newArray(size: Int) = arrayOfNulls<SUCCESS>(size)
            }
        }

        /**
         * Not a data class, so two FAILED instances with equal reasons are not equal; match with
         * is and inspect reason instead. Built without an argument, the reason is
         * CommonExceptionType.UNKNOWN.
         */
        class FAILED(val reason: ExceptionType = CommonExceptionType.UNKNOWN) : State() {

            override fun describeContents() = 0

            /**
             * The reason is nested with writeParcelable, so its concrete ExceptionType class is
             * recorded and the read side can rebuild whichever implementation was stored.
             */
            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) = out.writeParcelable(
                reason,
                flags
            )

            @Suppress("unused")
            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<FAILED> {

                    // FAILED's class loader is used to locate the stored ExceptionType class. The
                    // !! throws if the parcel held null there, which this writeToParcel does not
                    // produce because reason is non-null.
                    override fun createFromParcel(parcel: Parcel) = FAILED((parcel.readParcelable<ExceptionType>(FAILED::class.java.classLoader))!!)

                    override fun newArray(size: Int) = arrayOfNulls<FAILED>(size)
                }
            }
        }
    }

    /**
     * A data class, so two destinations with equal paths compare equal. The WithDestination kinds
     * write it inline rather than through writeParcelable, so no class name precedes its two
     * strings.
     */
    data class Destination(
        val path: String,
        val newPath: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            // path is written before newPath and read back in the same order. Because both are
            // strings, swapping the order on only one side would silently exchange the two values.
            writeString(path)
            writeString(newPath)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Destination> {

                // Called directly by the WithDestination readers after they read a flag of 1. Each
                // !! throws a NullPointerException if that string was stored as null.
                override fun createFromParcel(parcel: Parcel) = Destination(
                    path = parcel.readString()!!,
                    newPath = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Destination>(size)
            }
        }
    }

    /**
     * Every kind exposes its current state here, so callers can react to progress without knowing
     * which operation it is.
     */
    val state: State

    /**
     * Names of the items the operation acted on; Open and Rename derive this from their single
     * sourceName instead of storing it.
     */
    val sourceItemsNames: List<String>

    /**
     * Parcel layout: state, then the name list.
     */
    class Upload(
        override val state: State,
        override val sourceItemsNames: List<String>
    ) : FileOperationResult {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            // Pairs with createStringArrayList on the read side, which reads the count and the
            // strings into a new ArrayList; an empty list round-trips as empty.
            writeStringList(sourceItemsNames)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Upload> {

                // Upload's class loader resolves whichever State subclass name was stored; the !!
                // throws if null was stored in place of a state.
                override fun createFromParcel(parcel: Parcel) = Upload(
                    state = parcel.readParcelable(Upload::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Upload>(size)
            }
        }
    }

    class Open(
        override val state: State,
        val sourceName: String
    ) : FileOperationResult {

        /**
         * Computed on every access rather than stored, so it is never parcelled and each call
         * returns a fresh one-element list; for example, sourceName "a.txt" gives ["a.txt"].
         */
        override val sourceItemsNames: List<String>
            get() = listOf(sourceName)

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            // Only state and sourceName are written; sourceItemsNames is rebuilt from sourceName
            // after reading.
            writeString(sourceName)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Open> {

                override fun createFromParcel(parcel: Parcel) = Open(
                    state = parcel.readParcelable(Open::class.java.classLoader)!!,
                    sourceName = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Open>(size)
            }
        }
    }

    /**
     * Parcel layout: state, the name list, a presence flag, then path and newPath only when the
     * flag is 1.
     */
    class SelectPath(
        override val state: State,
        override val sourceItemsNames: List<String>,
        override val destination: Destination?
    ) : WithDestination {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
            // A null destination writes only 0, so the reader stops after the flag. A non-null one
            // writes 1 and then Destination's fields through its own writeToParcel; for
            // Destination("/a", "/b") the tail is 1, "/a", "/b".
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(
                    this,
                    flags
                )
            }
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectPath> {

                // The named arguments are evaluated in the order written, so state, the names and
                // then the flag are read in the same sequence in which writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel) = SelectPath(
                    state = parcel.readParcelable(SelectPath::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!,
                    destination = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Destination.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<SelectPath>(size)
            }
        }
    }

    /**
     * Parcel layout: state, the Uri count, each Uri, then the names. Nothing here ties the length
     * of uris to the length of sourceItemsNames.
     */
    class FilesPick(
        override val state: State,
        val uris: List<Uri>,
        override val sourceItemsNames: List<String>
    ) : FileOperationResult {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            // The count is written first so the reader knows how many Uri entries follow; each Uri
            // goes through writeParcelable, which stores its concrete class.
            writeInt(uris.size)
            uris.forEach { writeParcelable(
                it,
                flags
            ) }
            writeStringList(sourceItemsNames)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<FilesPick> {

                override fun createFromParcel(parcel: Parcel) = FilesPick(
                    state = parcel.readParcelable(FilesPick::class.java.classLoader)!!,
                    uris = parcel.readInt().let { size ->
                        ArrayList<Uri>(size).apply {
                            repeat(size) {
                                // FilesPick's class loader resolves the stored Uri class; the !!
                                // throws if a null entry was read.
                                add(parcel.readParcelable(FilesPick::class.java.classLoader)!!)
                            }
                        }
                    },
                    sourceItemsNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<FilesPick>(size)
            }
        }
    }

    /**
     * Same layout and null-destination flag as SelectPath.
     */
    class Extract(
        override val state: State,
        override val sourceItemsNames: List<String>,
        override val destination: Destination?
    ) : WithDestination {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(
                    this,
                    flags
                )
            }
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Extract> {

                override fun createFromParcel(parcel: Parcel) = Extract(
                    state = parcel.readParcelable(Extract::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!,
                    destination = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Destination.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Extract>(size)
            }
        }
    }

    /**
     * Unlike the other kinds, newName comes first in the parcel, ahead of state. The reader
     * follows that order, so moving a field on one side alone misaligns every later read.
     */
    class Rename(
        val newName: String,
        override val state: State,
        val sourceName: String
    ) : FileOperationResult {

        override val sourceItemsNames: List<String>
            get() = listOf(sourceName)

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            // newName is written before state, matching the argument order in
            // CREATOR.createFromParcel below.
            writeString(newName)
            writeParcelable(
                state,
                flags
            )
            writeString(sourceName)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Rename> {

                override fun createFromParcel(parcel: Parcel) = Rename(
                    newName = parcel.readString()!!,
                    state = parcel.readParcelable(Rename::class.java.classLoader)!!,
                    sourceName = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Rename>(size)
            }
        }
    }

    /**
     * Same layout as Upload: state, then the name list.
     */
    class Share(
        override val state: State,
        override val sourceItemsNames: List<String>
    ) : FileOperationResult {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Share> {

                override fun createFromParcel(parcel: Parcel) = Share(
                    state = parcel.readParcelable(Share::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Share>(size)
            }
        }
    }

    /**
     * Same layout and null-destination flag as SelectPath and Extract.
     */
    class Move(
        override val state: State,
        override val sourceItemsNames: List<String>,
        override val destination: Destination?
    ) : WithDestination {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(
                    this,
                    flags
                )
            }
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Move> {

                override fun createFromParcel(parcel: Parcel) = Move(
                    state = parcel.readParcelable(Move::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!,
                    destination = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Destination.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Move>(size)
            }
        }
    }

    /**
     * The only result kind declared as a data class, so equals, hashCode and copy are generated.
     * Equality compares state, names and destination: FAILED states match only when they are the
     * same instance, lists compare by content, and Destination compares by its paths.
     */
    data class Copy(
        override val state: State,
        override val sourceItemsNames: List<String>,
        override val destination: Destination?
    ) : WithDestination {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(
                    this,
                    flags
                )
            }
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Copy> {

                // The reads follow the write order: state, names, flag, then Destination only when
                // the flag is not 0.
                override fun createFromParcel(parcel: Parcel) = Copy(
                    state = parcel.readParcelable(Copy::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!,
                    destination = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Destination.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Copy>(size)
            }
        }
    }

    /**
     * Layout: state, then the name list, read back using Delete's class loader for the state.
     */
    class Delete(
        override val state: State,
        override val sourceItemsNames: List<String>
    ) : FileOperationResult {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Delete> {

                override fun createFromParcel(parcel: Parcel) = Delete(
                    state = parcel.readParcelable(Delete::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Delete>(size)
            }
        }
    }

    /**
     * Uses the same optional-destination layout as Move and Copy.
     */
    class CreateFolder(
        override val state: State,
        override val sourceItemsNames: List<String>,
        override val destination: Destination?
    ) : WithDestination {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(
                    this,
                    flags
                )
            }
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CreateFolder> {

                override fun createFromParcel(parcel: Parcel) = CreateFolder(
                    state = parcel.readParcelable(CreateFolder::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!,
                    destination = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Destination.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<CreateFolder>(size)
            }
        }
    }

    /**
     * Layout matches Upload, Share and Delete: state, then the name list.
     */
    class Unknown(
        override val state: State,
        override val sourceItemsNames: List<String>
    ) : FileOperationResult {

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) = with(out) {
            writeParcelable(
                state,
                flags
            )
            writeStringList(sourceItemsNames)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Unknown> {

                override fun createFromParcel(parcel: Parcel) = Unknown(
                    state = parcel.readParcelable(Unknown::class.java.classLoader)!!,
                    sourceItemsNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
            }
        }
    }
}
