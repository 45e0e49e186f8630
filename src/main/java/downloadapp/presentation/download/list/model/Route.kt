/*
 * Places the download list can navigate to: objects carry no data, while classes carry the storage
 * name, path or download id their target needs.
 */
package downloadapp.presentation.download.list.model

import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.operation.model.FileOperation

sealed class Route {
    object NoDownload : Route()

    class BadConfig(
        val storageName: String
    ) : Route()

    object NewDownload : Route()

    /**
     * Builds a download-path selection starting at defaultPath with no source files; it is built
     * once for each route instance.
     */
    class SelectDestination(defaultPath: String) : Route() {
        val operation = FileOperation(
            sourceFiles = emptyList(),
            sourcePath = defaultPath,
            sourcePathType = PathType.DEFAULT,
            type = FileOperation.Type.SELECT_DOWNLOAD_PATH
        )
    }

    class DownloadDetails(
        val downloadId: Long,
    ) : Route()
}
