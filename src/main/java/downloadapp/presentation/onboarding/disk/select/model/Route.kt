/*
 * Destinations the disk selection screen can navigate to, one case each.
 */
package downloadapp.presentation.onboarding.disk.select.model

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.model.DiskSelectionRoute

sealed class Route {
    /**
     * The route may be null.
     */
    class Next(val selectionRoute: DiskSelectionRoute?) : Route()
    /**
     * Carries the partition chosen for confirmation.
     */
    class Confirm(val partition: DiskSelectionPartition) : Route()
    object RaidAdvice : Route()
}
