/*
 * Navigation targets observed by the folders fragment; DownloadDestination carries the chosen
 * folder.
 */
package downloadapp.presentation.onboarding.folders.model

sealed class Route {
    class DownloadDestination(val downloadFolder: String) : Route()
}
