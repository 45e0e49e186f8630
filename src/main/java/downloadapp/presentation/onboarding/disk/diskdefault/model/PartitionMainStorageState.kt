/*
 * Pairs a partition with flags for main-storage eligibility, existing main storage and USB.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.model

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

data class PartitionMainStorageState(
    val partition: DiskSelectionPartition,
    val canSetUserMainStorage: Boolean,
    val hasMainStorage: Boolean,
    val isUsb: Boolean
)
