/*
 * Says which step follows a disk selection, format or USB mode, and carries the selected partition
 * to that step.
 */
package downloadapp.presentation.onboarding.disk.common.model

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

sealed class DiskSelectionRoute(
    open val partition: DiskSelectionPartition
) {

    class Format(
        override val partition: DiskSelectionPartition
    ) : DiskSelectionRoute(partition)

    class UsbMode(
        override val partition: DiskSelectionPartition
    ) : DiskSelectionRoute(partition)
}
