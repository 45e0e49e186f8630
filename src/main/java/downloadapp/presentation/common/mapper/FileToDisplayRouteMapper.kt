/*
 * Chooses the route for opening a file from the file's type. Video and audio go to player route
 * mappers built with the same current path. Images, PDFs and text get their own viewers, and any
 * other type gets the generic preview.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileElement.Physical.File
import downloadapp.presentation.file.list.common.model.FileType

class FileToDisplayRouteMapper(
    private val currentPath: String
) : (File, Collection<FileElement>?) -> FileRoute.Display {

    private val videoRouteMapper = FileToVideoPlayerRouteMapper(currentPath)
    private val musicRouteMapper = FileToMusicPlayerRouteMapper(currentPath)

    override fun invoke(file: File, elements: Collection<FileElement>?): FileRoute.Display {
        // Audio and Image are tested with is, so any subtype of them matches. Video, Pdf and Text
        // are compared with ==.
        return when {
            // Only the video route receives the other elements of the listing, which it searches
            // for subtitles.
            file.type == FileType.Video -> videoRouteMapper.invoke(file, elements)
            file.type is FileType.Audio -> musicRouteMapper.invoke(file)
            file.type is FileType.Image -> FileRoute.Display.ImageViewer(currentPath, file)
            file.type == FileType.Pdf -> FileRoute.Display.PreviewPdf(currentPath, file)
            file.type == FileType.Text -> FileRoute.Display.PreviewText(currentPath, file)
            else -> FileRoute.Display.PreviewFile(currentPath, file)
        }
    }
}
