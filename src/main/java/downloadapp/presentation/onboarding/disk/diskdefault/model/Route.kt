/*
 * Closed set of navigation targets, each carrying a partition; because
 * DiskDefaultFragment.navigate uses them in an exhaustive when, adding a case requires a new
 * branch there.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.model

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

sealed interface Route {
    val partition: DiskSelectionPartition

    class UsbAdvice(override val partition: DiskSelectionPartition) : Route
    class Folders(override val partition: DiskSelectionPartition) : Route
    class DiskDone(override val partition: DiskSelectionPartition) : Route
}
