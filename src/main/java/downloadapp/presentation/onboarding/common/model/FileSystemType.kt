package downloadapp.presentation.onboarding.common.model

/**
 * Filesystem type of a partition
 */
enum class FileSystemType {
    /**
     * Constants are parcelled by name, so renaming one breaks restoring saved state.
     */
    XFS,
    EXT4,
    VFAT,
    NTFS,
    HF,
    HFSPLUS,
    SWAP,
    EXFAT,
    RAID,

    UNKNOWN
}
