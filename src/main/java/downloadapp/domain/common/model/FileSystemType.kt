/*
 * Enumerates the file system kinds the domain model can name, including EMPTY and UNKNOWN.
 */
package downloadapp.domain.common.model

enum class FileSystemType {
    EMPTY,
    UNKNOWN,
    XFS,
    EXT4,
    VFAT,
    NTFS,
    HF,
    HFSPLUS,
    SWAP,
    EXFAT,
    RAID
}
