/*
 * Parcelable choice of what to eject: either all partitions of one disk, given by disk id, or a
 * single partition, given by its id. Parcelize generates the parcel code for both cases.
 */
package downloadapp.presentation.file.common.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class PartitionEjectChoices : Parcelable {
    @Parcelize
    data class All(val diskId: Long) : PartitionEjectChoices()

    @Parcelize
    data class Single(val partitionId: Long) : PartitionEjectChoices()
}
