/*
 * Describes one disk partition by its id, owning disk id, lifecycle state, filesystem type, fsck
 * result and byte counts; label and path may be null. Two mutable flags sit outside the
 * constructor.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DiskPartition(
    val id: Long,
    val diskId: Long,
    val state: State,
    val fstype: FsType,
    val label: String?,
    val path: String?,
    val totalBytes: Long,
    val usedBytes: Long,
    val freeBytes: Long,
    val fsckResult: FsckResult
)
{
    // Local state, excluded from serialization
    @Transient var ejectable: Boolean = false
    /**
     * Since both flags are body properties, they are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    @Transient var isDiskBusy: Boolean = false

    enum class State {
        error,
        checking,
        formatting,
        mounting,
        maintenance,
        mounted,
        umounting,
        umounted,
        ejecting
    }

    enum class FsType {
        empty,
        unknown,
        xfs,
        ext4,
        vfat,
        ntfs,
        hf,
        hfsplus,
        swap,
        exfat,
        raid
    }

    enum class FsckResult {
        no_run_yet,
        running,
        fs_clean,
        fs_corrected,
        fs_needs_correction,
        failed
    }
}
