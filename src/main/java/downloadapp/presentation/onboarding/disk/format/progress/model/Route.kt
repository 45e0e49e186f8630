/*
 * Navigation targets from the format progress screen: only the default disk.
 */
package downloadapp.presentation.onboarding.disk.format.progress.model

sealed class Route {
    object DiskDefault : Route()
}
