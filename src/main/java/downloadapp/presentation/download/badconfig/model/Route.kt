/*
 * Navigation targets the view model can emit; DiskSetup is the only one.
 */
package downloadapp.presentation.download.badconfig.model

sealed class Route {
    object DiskSetup : Route()
}
