/*
 * Picks the string resource that labels each presentation file-system type on the onboarding
 * partition screens, returning its resource id rather than the text.
 */
package downloadapp.presentation.onboarding.common.mapper

import downloadapp.presentation.onboarding.common.model.FileSystemType

import fr.evlevel.download.R

class FileSystemTypeToUi : (FileSystemType) -> Int {
    /**
     * Every case is listed with no else, so a new FileSystemType value will not compile until it
     * gets a label; the returned Int must be resolved as a string resource to get text.
     */
    override fun invoke(type: FileSystemType): Int =
        when (type) {
            FileSystemType.XFS -> R.string.onboarding_partition_type_xfs
            FileSystemType.EXT4 -> R.string.onboarding_partition_type_ext4
            FileSystemType.VFAT -> R.string.onboarding_partition_type_vfat
            FileSystemType.NTFS -> R.string.onboarding_partition_type_ntfs
            FileSystemType.HF -> R.string.onboarding_partition_type_hf
            FileSystemType.HFSPLUS -> R.string.onboarding_partition_type_hfsplus
            FileSystemType.SWAP -> R.string.onboarding_partition_type_swap
            FileSystemType.EXFAT -> R.string.onboarding_partition_type_exfat
            FileSystemType.RAID -> R.string.onboarding_partition_type_raid
            // UNKNOWN has its own label, so values that FileSystemTypeToPresentation could not
            // match still show text.
            FileSystemType.UNKNOWN -> R.string.onboarding_partition_type_unknown
        }

}
