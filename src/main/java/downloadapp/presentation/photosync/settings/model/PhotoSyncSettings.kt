package downloadapp.presentation.photosync.settings.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.photosync.common.folder.model.SyncFolderType
import java.util.Date

data class PhotoSyncSettings(
    val isEnabled: Boolean,
    val isVideoEnabled: Boolean,
    val state: SyncState,
    val sourceFolder: SourceFolder,
    val networkUsage: NetworkUsage,
    val destinationFolder: DestinationFolder,
) {
    sealed interface SyncState {

        sealed interface InProgress : SyncState {

            object Starting : InProgress
            data class Uploading(val remainingFiles: Int) : InProgress
            object Queued : InProgress
        }

        /**
         * Other Stopped types live as top-level types in this package. A sealed interface allows
         * this only within the same package and module.
         */
        sealed interface Stopped : SyncState {
            val lastSync: Date?

            data class Disabled(override val lastSync: Date?) : Stopped
        }
    }

    sealed interface SourceFolder {
        data class Single(val folderType: SyncFolderType) : SourceFolder
        data class Multiple(val count: Int) : SourceFolder
        object All : SourceFolder
    }

    enum class NetworkUsage : Parcelable {
        WIFI_ONLY, NO_RESTRICTION;

        override fun describeContents() = 0

        /**
         * Stores the name, not the ordinal, so reordering the constants keeps parcels readable.
         * Renaming one does not.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<NetworkUsage> {
            /**
             * Reads back the constant name written by writeToParcel. A null string throws at !!,
             * and an unknown name throws from valueOf.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<NetworkUsage?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NetworkUsage> = Creator()
        }
    }

    data class DestinationFolder(
        val fullPath: String,
        val name: String,
        val partitionName: String?,
        val hasMultiplePartitions: Boolean,
    )
}
