/*
 * Outcome of a new download: box id required, no box, success with type, or invalid.
 */
package downloadapp.domain.download.model

sealed interface NewDownloadStatus {
    object RequireBoxId : NewDownloadStatus

    object NoBox : NewDownloadStatus

    class Success(val type: NewDownloadType) : NewDownloadStatus

    object Invalid : NewDownloadStatus
}
