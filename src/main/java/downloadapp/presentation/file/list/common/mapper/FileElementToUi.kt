/*
 * Dispatches each list element to the UI mapper for its kind, producing a FileListItem for one
 * display mode.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileListItem

class FileElementToUi(
    displayMode : FileDisplay.Mode
) : Function1<FileElement, FileListItem> {

    /**
     * All five sub-mappers are created once with the same display mode and reused for every
     * element, so one instance serves only that mode.
     */
    private val fileMapper = FileToUi(displayMode)
    private val folderMapper = FolderToUi(displayMode)
    private val uploadingFileMapper = UploadingFileToUi(displayMode)
    private val fileTaskMapper = TaskFileToUi(displayMode)
    private val folderTaskMapper = TaskFolderToUi(displayMode)

    override fun invoke(fileElement: FileElement): FileListItem {
        // This when must be exhaustive, so a new FileElement subtype needs a branch here before it
        // compiles.
        return when(fileElement) {
            is FileElement.Physical.File -> fileMapper(fileElement)
            is FileElement.Physical.Folder -> folderMapper(fileElement)
            is FileElement.UploadingFile -> uploadingFileMapper(fileElement)
            is FileElement.Task.File -> fileTaskMapper(fileElement)
            is FileElement.Task.Folder -> folderTaskMapper(fileElement)
        }
    }
}
