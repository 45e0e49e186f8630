/*
 * Target format for a disk: an optional label and filesystem, and a required table type.
 */
package downloadapp.domain.onboarding.model

import downloadapp.domain.common.model.FileSystemType

data class DiskFormat(
    val label: String?,
    val fileSystemType: FileSystemType?,
    val tableType: String
)
