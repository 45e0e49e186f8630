/*
 * Builds the video player route for a file and attaches at most one matching subtitle file taken
 * from the elements of the same listing.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileElement.Physical.File
import downloadapp.presentation.file.list.common.model.FileType

class FileToVideoPlayerRouteMapper(private val currentPath: String) :
    (File, Collection<FileElement>?) -> FileRoute.Display {

    override fun invoke(file: File, elements: Collection<FileElement>?): FileRoute.Display {
        // Only the last extension is dropped, so "movie.final.mkv" gives "movie.final", and a name
        // without a dot stays whole.
        val videoName = file.name.substringBeforeLast(".", file.name)

        // A subtitle file is matched when its name without extension equals the video's
        val subtitles = elements
            ?.mapNotNull { it as? File }
            ?.filter { it.type == FileType.Sub }
            ?.firstOrNull { it.name.substringBeforeLast(".", it.name) == videoName }

        // When elements is null or no subtitle matches, an empty array is passed.
        return FileRoute.Display.VideoPlayer(currentPath, file, subtitles?.let { arrayOf(it) } ?: emptyArray())
    }
}
