package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

/**
 * Formats a whole disk into one partition of the given file system.
 */
data class FormatDiskData(
    val label: String,
    val tableType: StorageDisk.TableType,
    val fsType: DiskPartition.FsType
)
