/*
 * Converts a file entry of a download from the library into the domain DownloadFile, filling
 * missing strings with empty ones and passing path, type, status and priority to the small mappers
 * beside it.
 */
package downloadapp.data.download.mapper

import common.data.file.DecodePathMapper
import downloadapp.data.files.mapper.FileTypeFromMimeMapper
import downloadapp.data.files.mapper.FileTypeMapper
import downloadapp.domain.file.model.FileType
import fr.evlevel.android.fbxosapi.api.entity.DownloadFile
import downloadapp.domain.download.model.DownloadFile as DomainDownloadFile

class DownloadFileToDomain : Function1<DownloadFile, DomainDownloadFile> {

    private val typeMapper = FileTypeMapper
    private val statusMapper = StatusToDomain()
    private val priorityMapper = PriorityToDomain()
    private val pathDecoder = DecodePathMapper()

    override fun invoke(file: DownloadFile): DomainDownloadFile {
        // A null id, name or path becomes an empty string, and a path is decoded only when
        // present. When there is no mimetype, or the mime mapper yields null, the type is UNKNOWN
        // carrying the raw mimetype or an empty string. Status and priority are mapped with no
        // null check.
        return DomainDownloadFile(
            id = file.id ?: "",
            name = file.name ?: "",
            fullPath = file.path?.let(pathDecoder) ?: "",
            previewUrl = file.previewUrl,
            type = file.mimetype?.let(FileTypeFromMimeMapper::invoke)
                ?: FileType.UNKNOWN(file.mimetype ?: ""),
            data = DomainDownloadFile.Data(
                file.size,
                file.rx,
            ),
            status = statusMapper(file.status),
            priority = priorityMapper(file.priority),
        )
    }
}
