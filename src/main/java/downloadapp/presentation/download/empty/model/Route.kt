/*
 * Names two routes: the download list and a new download.
 */
package downloadapp.presentation.download.empty.model

enum class Route {
    DOWNLOAD_LIST,
    NEW_DOWNLOAD
}
