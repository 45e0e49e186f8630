package downloadapp.data.files.mapper

import android.util.Base64
import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileType
import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.list.partition.model.PartitionDetails
import fr.evlevel.android.fbxosapi.api.entity.EvlevelFile
import downloadapp.presentation.file.common.model.Partition as PresentationPartition

/**
 * Both invoke overloads live on the companion, so FbxFileToFileMapper(partition) and
 * FbxFileToFileMapper(file) are called like functions.
 */
class FbxFileToFileMapper {
    companion object {
        operator fun invoke(partition: Partition): PartitionDetails {
            val state = StateToPresentationMapper(partition.state)
            val disk = Disk(
                id = partition.disk.id,
                type = DiskTypeToPresentationMapper(partition.disk.type),
                availablePartitionsCount = partition.disk.availablePartitionsCount
            )
            // fsType is shown as the lowercased name of the domain enum constant.
            val partitionPresentation = PresentationPartition(
                id = partition.id,
                disk = disk,
                state = state,
                label = partition.label,
                path = partition.path,
                fsType = partition.fsType.name.lowercase()
            )
            return PartitionDetails(
                partitionPresentation,
                usedBytes = partition.usedBytes,
                freeBytes = partition.freeBytes
            )
        }

        operator fun invoke(evlevelFile: EvlevelFile): File {
            val mimeType = evlevelFile.mimetype
            val name = evlevelFile.name
            // Without a MIME type, the file type is UNKNOWN with an empty string. If the mapper
            // returns null for a known MIME type, UNKNOWN keeps that MIME type.
            val fileType = mimeType?.let {
                FileTypeFromMimeMapper(it)
            } ?: FileType.UNKNOWN(mimeType ?: "")
            // The path is Base64 text. It is turned into UTF-8 bytes, decoded, and read back with
            // the platform default charset.
            val path = evlevelFile.path?.let { String(Base64.decode(it.toByteArray(Charsets.UTF_8), Base64.DEFAULT)) }
            return File(
                path = path,
                name = evlevelFile.name,
                size = evlevelFile.size,
                modification = evlevelFile.modification,
                index = evlevelFile.index,
                fileType = fileType
            )
        }
    }
}
