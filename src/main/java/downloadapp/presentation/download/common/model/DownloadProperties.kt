/*
 * Declares capability interfaces that download states mix in, so UI code can test a state for
 * progress, a busy flag, byte counts or an end time without knowing its concrete class.
 */
package downloadapp.presentation.download.common.model

interface DownloadProperties {
    interface Progress {
        val progress: DownloadProgressInfo
    }
    interface Busy {
        val isBusy: Boolean
    }
    interface Received {
        val downloaded: DownloadDataInfo
    }
    interface Sent {
        val uploaded: DownloadDataInfo
    }
    interface Eta {
        val estimatedEndTime: Long?
    }
    class Error {
        enum class ErrorReason {
            DISK_FULL,
            URL_REDIRECT,
            URL_VALIDITY,
            CONNEXION_ERROR,
            UNKNOWN_HOST,
            UNKNOWN
        }
    }
}
