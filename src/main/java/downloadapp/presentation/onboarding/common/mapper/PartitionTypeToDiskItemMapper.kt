/*
 * Builds a disk section header from a disk type and an optional capacity, using the label text
 * both as the header content and to derive its id.
 */
package downloadapp.presentation.onboarding.common.mapper

import android.content.Context

import downloadapp.presentation.common.mapper.DiskTypeToLabel
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.common.model.DiskSectionHeader

class PartitionTypeToDiskItemMapper (
    private val context: Context
) : (Disk.Type, Int?) -> DiskSectionHeader {

    private val diskLabelMapper = DiskTypeToLabel()

    override fun invoke(type: Disk.Type, capacity: Int?): DiskSectionHeader {
        // toString(context) resolves the label with the held Context; the trailing toString()
        // makes the result a String.
        val content = diskLabelMapper(type, capacity).toString(context).toString()
        return DiskSectionHeader(
            content,
            content.hashCode(),
        )
    }
}
