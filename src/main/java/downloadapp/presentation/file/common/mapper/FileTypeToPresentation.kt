/*
 * Converts the domain file type into the presentation file type. Image copies both thumbnail
 * flags, Audio gets a new instance with its default constructor arguments, and each other listed
 * type maps to a singleton. Any unlisted domain type becomes Unknown, so this mapper never returns
 * Folder.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.domain.file.model.FileType as DomainFileType

class FileTypeToPresentation : (DomainFileType) -> FileType {
    override fun invoke(type: DomainFileType): FileType =
        when (type) {
            is DomainFileType.ARCHIVE -> FileType.Archive
            is DomainFileType.AUDIO -> FileType.Audio()
            is DomainFileType.HTML -> FileType.Html
            is DomainFileType.IMAGE ->
                FileType.Image(
                    isThumbnailSupported = type.isThumbnailSupported,
                    useFileAsThumbnail = type.useFileAsThumbnail
                )
            is DomainFileType.ISO -> FileType.Iso
            is DomainFileType.PDF -> FileType.Pdf
            is DomainFileType.SUBTITLE -> FileType.Sub
            is DomainFileType.TEXT -> FileType.Text
            is DomainFileType.TORRENT -> FileType.Torrent
            is DomainFileType.VIDEO -> FileType.Video
            else -> FileType.Unknown
        }
}
