package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileListItem

/**
 * While selecting, marks file items as selectable and as selected when their id
 * is in [fileIdWithState].
 */
class FileListItemStateDecorator(
    private val state: FileList.State,
    private val fileIdWithState: Set<Int>
) : Function1<FileListItem, FileListItem> {

    override fun invoke(fileItem: FileListItem): FileListItem {
        // Non-file rows, such as the settings row and grid section markers, are returned as they
        // are.
        return if (fileItem is FileItem) {
            when (state) {
                // Default returns the item untouched rather than clearing its selection flags.
                FileList.State.DEFAULT, FileList.State.INVALID -> fileItem
                FileList.State.SELECTION ->
                    fileItem.copy(
                        isCheckable = true,
                        isChecked = fileIdWithState.contains(fileItem.id),
                    )
            }
        } else {
            fileItem
        }
    }
}
