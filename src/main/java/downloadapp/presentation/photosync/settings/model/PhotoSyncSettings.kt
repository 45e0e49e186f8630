/*
 * Models the photo sync settings screen as one immutable snapshot. The sealed state tree lets a
 * when over it be checked for exhaustiveness. Every stopped state carries a nullable last sync
 * time, and in-progress states carry none. Only NetworkUsage is parcelable, and it is stored by
 * its constant name.
 */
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

        sealed interface Stopped : SyncState {
            val lastSync: Date?

            data class Disabled(override val lastSync: Date?) : Stopped

            /**
             * Enabled but not running: delayed, waiting for Wi-Fi, or in one of the Error states.
             */
            sealed interface Enabled : Stopped {

                data class Delayed(
                    override val lastSync: Date?,
                ) : Enabled

                data class WaitingWifi(
                    override val lastSync: Date?,
                ) : Enabled

                sealed interface Error : Enabled {

                    data class InvalidDestination(override val lastSync: Date?) : Error
                    data class NeedsPermission(override val lastSync: Date?) : Error

                }
            }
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
         * Only the constant name is written, and the Creator reads it back with valueOf, so both
         * sides must use the same constant names.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<NetworkUsage> {
            /**
             * A null string fails the !! check, and an unknown name makes valueOf throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<NetworkUsage?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
             */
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
