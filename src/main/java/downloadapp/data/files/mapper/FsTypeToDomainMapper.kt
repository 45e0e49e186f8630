/*
 * Translates a partition's API filesystem type into the domain FileSystemType. TypeToDataMapper
 * performs the reverse translation.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.common.model.FileSystemType

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition

internal object FsTypeToDomainMapper : (DiskPartition.FsType) -> FileSystemType {
    override fun invoke(model: DiskPartition.FsType): FileSystemType {
        // The else branch catches unknown and any other API value and turns it into UNKNOWN.
        // TypeToDataMapper sends UNKNOWN back as unknown, so such a value does not survive a round
        // trip. For example, ext4 goes to EXT4 and back to ext4 intact.
        return when (model) {
            DiskPartition.FsType.empty -> FileSystemType.EMPTY
            DiskPartition.FsType.xfs -> FileSystemType.XFS
            DiskPartition.FsType.ext4 -> FileSystemType.EXT4
            DiskPartition.FsType.vfat -> FileSystemType.VFAT
            DiskPartition.FsType.ntfs -> FileSystemType.NTFS
            DiskPartition.FsType.hf -> FileSystemType.HF
            DiskPartition.FsType.hfsplus -> FileSystemType.HFSPLUS
            DiskPartition.FsType.swap -> FileSystemType.SWAP
            DiskPartition.FsType.exfat -> FileSystemType.EXFAT
            DiskPartition.FsType.raid -> FileSystemType.RAID
            else -> FileSystemType.UNKNOWN
        }
    }
}
