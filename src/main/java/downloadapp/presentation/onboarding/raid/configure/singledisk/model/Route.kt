/*
 * Navigation outcomes: leave the screen, or move on carrying a RaidConfiguration.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.model

import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration

sealed interface Route {

    object Quit : Route
    class Format(val raidConfiguration: RaidConfiguration) : Route
}
