/*
 * Lists the navigation targets the add-download screen can request: a file picker filtered by
 * types, a destination picker, or quitting with a success flag that defaults to false.
 */
package downloadapp.presentation.download.add.model

import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.operation.model.FileOperation

sealed class Route {

    class FilePicker(val fileTypes: Array<String>) : Route()

    /**
     * The operation is built once per route from the input path, with no source files and the
     * download-path selection type.
     */
    class DestinationPicker(input: String) : Route() {
        val operation = FileOperation(
            sourceFiles = emptyList(),
            sourcePath = input,
            sourcePathType = PathType.DEFAULT,
            type = FileOperation.Type.SELECT_DOWNLOAD_PATH
        )
    }

    class Quit(val success: Boolean = false) : Route()
}
