/*
 * Converts the domain's advised configuration into the presentation DiskFormat for the disk given
 * at construction. The file system type becomes the presentation constant of the same name, the
 * table type is copied unchanged, and the label is always null.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

/**
 * Holds one disk, and every advice passed in is paired with it, so each disk needs its own
 * instance.
 */
class DiskFormatMapper(val disk: Disk) : (DiskConfigurationAdvice) -> DiskFormat {
    override fun invoke(configAdvice: DiskConfigurationAdvice): DiskFormat = configAdvice.run {
        DiskFormat(
            disk = disk,
            fsType = when (targetFsType) {
                // The two enums share constant names but are distinct types, so each value is
                // listed explicitly. Any domain value without a listed branch becomes UNKNOWN
                // rather than failing.
                FileSystemType.XFS -> downloadapp.presentation.onboarding.common.model.FileSystemType.XFS
                FileSystemType.EXT4 -> downloadapp.presentation.onboarding.common.model.FileSystemType.EXT4
                FileSystemType.VFAT -> downloadapp.presentation.onboarding.common.model.FileSystemType.VFAT
                FileSystemType.NTFS -> downloadapp.presentation.onboarding.common.model.FileSystemType.NTFS
                FileSystemType.HF -> downloadapp.presentation.onboarding.common.model.FileSystemType.HF
                FileSystemType.HFSPLUS -> downloadapp.presentation.onboarding.common.model.FileSystemType.HFSPLUS
                FileSystemType.SWAP -> downloadapp.presentation.onboarding.common.model.FileSystemType.SWAP
                FileSystemType.EXFAT -> downloadapp.presentation.onboarding.common.model.FileSystemType.EXFAT
                FileSystemType.RAID -> downloadapp.presentation.onboarding.common.model.FileSystemType.RAID
                else -> downloadapp.presentation.onboarding.common.model.FileSystemType.UNKNOWN
            },
            tableType = targetTableType,
            label = null,
        )
    }
}
