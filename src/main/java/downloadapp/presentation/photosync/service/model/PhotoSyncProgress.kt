/*
 * Models photo sync state as a closed set of types. There is an idle family whose three variants
 * each report whether sync is waiting for Wi-Fi, and an uploading state that carries the current
 * file and its percent. Because both interfaces are sealed, a when over these types can be
 * exhaustive without an else branch.
 */
package downloadapp.presentation.photosync.service.model

sealed interface PhotoSyncProgress {

    sealed interface Idle : PhotoSyncProgress {
        val isWaitingWifi: Boolean

        data class None(
            override val isWaitingWifi: Boolean = false
        ) : Idle

        data class Enqueued(
            override val isWaitingWifi: Boolean = false
        ) : Idle

        /**
         * Unlike None and Enqueued, which default to not waiting, this state must be told
         * explicitly whether it is waiting for Wi-Fi.
         */
        data class Scheduled(
            override val isWaitingWifi: Boolean
        ) : Idle
    }

    class Uploading(
        val currentFileName: String,
        val fileCount: Int,
        val currentFileIndex: Int,
        val progressPercent: Int
    ) : PhotoSyncProgress {

        /**
         * Compares all four fields, so a changed percent or file index gives a distinct value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Uploading) return false

            if (fileCount != other.fileCount) return false
            if (currentFileIndex != other.currentFileIndex) return false
            if (currentFileName != other.currentFileName) return false
            if (progressPercent != other.progressPercent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fileCount
            result = 31 * result + currentFileIndex
            result = 31 * result + currentFileName.hashCode()
            result = 31 * result + progressPercent
            return result
        }

        override fun toString(): String {
            return "Uploading(" +
                    "fileCount=$fileCount, " +
                    "currentFileIndex=$currentFileIndex, " +
                    "currentFileName=$currentFileName, " +
                    "progressPercent=$progressPercent" +
                    ")"
        }
    }
}
