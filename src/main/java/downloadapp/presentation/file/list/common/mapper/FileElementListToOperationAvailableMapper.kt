/*
 * Builds the FileListOperationAvailable summary for a set of list elements, which the domain uses
 * to decide which operations apply. Non-task elements become plain files that carry the mapper's
 * current path. Task elements go through FileListToOperationAvailableTask instead.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileListOperationAvailable
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.domain.file.model.PathType as DomainPathType

class FileElementListToOperationAvailableMapper(
    private val currentPath: String,
    private val pathType: PathType
) : Function1<Collection<FileElement>, FileListOperationAvailable> {
    override fun invoke(fileElements: Collection<FileElement>): FileListOperationAvailable {
        // Every non-task element gets currentPath as its path. Only a Physical element can report
        // shared; any other kind reports false.
        val files = fileElements.filterNot { it is FileElement.Task }
            .map {
                FileListOperationAvailable.File(
                    id = it.id,
                    name = it.name,
                    path = currentPath,
                    shared = (it as? FileElement.Physical)?.isShared == true,
                )
            }
        // Created once per call and reused for every task in this collection.
        val fileListToOperationAvailableTask = FileListToOperationAvailableTask(currentPath)
        val tasks = fileElements.filterIsInstance<FileElement.Task>().map { task ->
            fileListToOperationAvailableTask(task)
        }
        return FileListOperationAvailable(
            files = files,
            tasks = tasks,
            pathType = when (pathType) {
                PathType.DEFAULT -> DomainPathType.DEFAULT
                PathType.ROOT -> DomainPathType.ROOT
                PathType.DISK_ROOT -> DomainPathType.DISK_ROOT
                PathType.TV_RECORD -> DomainPathType.TV_RECORD
                // An invalid path has no domain counterpart, so it is reported as DEFAULT.
                PathType.INVALID -> DomainPathType.DEFAULT
            }
        )
    }
}
