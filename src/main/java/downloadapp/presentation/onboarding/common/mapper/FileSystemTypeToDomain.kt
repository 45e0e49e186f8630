/*
 * Converts the onboarding presentation file-system type into the domain type, sending each case to
 * the domain case of the same name.
 */
package downloadapp.presentation.onboarding.common.mapper

import downloadapp.presentation.onboarding.common.model.FileSystemType

import downloadapp.domain.common.model.FileSystemType as DomainFileSystemType

class FileSystemTypeToDomain : (FileSystemType) -> DomainFileSystemType {
    /**
     * The when has no else, so it must list every presentation case, and a new presentation case
     * will not compile until it is mapped here.
     */
    override fun invoke(fsType: FileSystemType): DomainFileSystemType =
        when (fsType) {
            FileSystemType.XFS -> DomainFileSystemType.XFS
            FileSystemType.EXT4 -> DomainFileSystemType.EXT4
            FileSystemType.VFAT -> DomainFileSystemType.VFAT
            FileSystemType.NTFS -> DomainFileSystemType.NTFS
            FileSystemType.HF -> DomainFileSystemType.HF
            FileSystemType.HFSPLUS -> DomainFileSystemType.HFSPLUS
            FileSystemType.SWAP -> DomainFileSystemType.SWAP
            FileSystemType.EXFAT -> DomainFileSystemType.EXFAT
            FileSystemType.RAID -> DomainFileSystemType.RAID
            // Because UNKNOWN maps to UNKNOWN, a value converted here and back through
            // FileSystemTypeToPresentation comes out unchanged.
            FileSystemType.UNKNOWN -> DomainFileSystemType.UNKNOWN
        }
}
