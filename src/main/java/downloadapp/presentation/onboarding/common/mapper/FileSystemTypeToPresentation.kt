/*
 * Converts a domain file-system type back to the onboarding presentation type, matching each
 * listed case to the one with the same name.
 */
package downloadapp.presentation.onboarding.common.mapper

import downloadapp.presentation.onboarding.common.model.FileSystemType

import downloadapp.domain.common.model.FileSystemType as DomainFileSystemType

class FileSystemTypeToPresentation : (DomainFileSystemType) -> FileSystemType {
    /**
     * The else catches every unlisted domain value, including UNKNOWN; for example,
     * DomainFileSystemType.NTFS yields NTFS, while DomainFileSystemType.UNKNOWN falls to else and
     * yields UNKNOWN.
     */
    override fun invoke(type: DomainFileSystemType): FileSystemType =
        when (type) {
            DomainFileSystemType.XFS -> FileSystemType.XFS
            DomainFileSystemType.EXT4 -> FileSystemType.EXT4
            DomainFileSystemType.VFAT -> FileSystemType.VFAT
            DomainFileSystemType.NTFS -> FileSystemType.NTFS
            DomainFileSystemType.HF -> FileSystemType.HF
            DomainFileSystemType.HFSPLUS -> FileSystemType.HFSPLUS
            DomainFileSystemType.SWAP -> FileSystemType.SWAP
            DomainFileSystemType.EXFAT -> FileSystemType.EXFAT
            DomainFileSystemType.RAID -> FileSystemType.RAID
            else -> FileSystemType.UNKNOWN
        }
}
