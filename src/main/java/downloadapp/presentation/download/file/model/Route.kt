/*
 * Navigation targets from the download file screen; VideoPlayer carries the chosen file.
 */
package downloadapp.presentation.download.file.model

sealed class Route {
    class VideoPlayer(val file: DownloadFile) : Route()
}
