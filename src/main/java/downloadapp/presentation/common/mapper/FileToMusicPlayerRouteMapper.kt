/*
 * Wraps a file and the current path into a music player route; the file's type is not checked
 * here.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement.Physical.File

class FileToMusicPlayerRouteMapper(private val currentPath: String) : (File) -> FileRoute.Display {

    override fun invoke(file: File) = FileRoute.Display.MusicPlayer(currentPath, file)
}
