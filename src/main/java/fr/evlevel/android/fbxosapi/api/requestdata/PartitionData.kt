/*
 * Models mount and unmount as two singleton objects, each fixing the DiskPartition state it passes
 * to the base class.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition

sealed class PartitionData(val state: DiskPartition.State) {

    object Mount : PartitionData(DiskPartition.State.mounted)
    object Unmount : PartitionData(DiskPartition.State.umounted)

}
