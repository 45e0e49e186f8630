/*
 * Translates a domain FileSystemType back into the API filesystem type, reversing
 * FsTypeToDomainMapper.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.common.model.FileSystemType

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition

internal object TypeToDataMapper : (FileSystemType) -> DiskPartition.FsType {
    override fun invoke(fsType: FileSystemType): DiskPartition.FsType {
        // Every domain value is listed with no else branch, so a new FileSystemType fails to
        // compile here. The mapping is one-to-one, so EXT4 becomes ext4.
        return when (fsType) {
            FileSystemType.EMPTY -> DiskPartition.FsType.empty
            FileSystemType.UNKNOWN -> DiskPartition.FsType.unknown
            FileSystemType.XFS -> DiskPartition.FsType.xfs
            FileSystemType.EXT4 -> DiskPartition.FsType.ext4
            FileSystemType.VFAT -> DiskPartition.FsType.vfat
            FileSystemType.NTFS -> DiskPartition.FsType.ntfs
            FileSystemType.HF -> DiskPartition.FsType.hf
            FileSystemType.HFSPLUS -> DiskPartition.FsType.hfsplus
            FileSystemType.SWAP -> DiskPartition.FsType.swap
            FileSystemType.EXFAT -> DiskPartition.FsType.exfat
            FileSystemType.RAID -> DiskPartition.FsType.raid
        }
    }
}
