/*
 * Turns the user's answer to a confirmation dialog into the navigation route to follow next. Only
 * a CONTINUE choice yields a route; any other choice gives null. A confirmed move becomes an
 * operation action on the path given at construction. A confirmed rename reopens name input with
 * the current file list.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileOperationConfirmResult
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperationType
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.operation.model.FileOperation

internal class FileOperationConfirmToAction(
    private val path: String,
    private val fileList: List<FileElement>,
) : (FileOperationConfirmResult) -> FileRoute? {


    override fun invoke(result: FileOperationConfirmResult): FileRoute? {
        return result
            .takeIf { it.choice == FileOperationConfirmResult.Choice.CONTINUE }
            ?.let {
                // A rename uses only the first source file; an empty list makes first() throw
                // NoSuchElementException.
                val files = it.operation.sourceFiles
                when (it.operation.type) {
                    // The move's source path comes from the constructor, not from the confirm
                    // result.
                    ConfirmOperationType.MOVE -> FileRoute.Action.Operation(
                        fileOperation = FileOperation(
                            type = FileOperation.Type.MOVE,
                            sourcePathType = it.operation.sourcePathType,
                            sourceFiles = files,
                            sourcePath = path,
                        )
                    )

                    // The stored file list is passed on as an array.
                    ConfirmOperationType.RENAME -> FileRoute.Action.Rename(
                        operation = NameOperation.Rename(files.first()),
                        path = path,
                        fileList = fileList.toTypedArray(),
                    )
                }
            }
    }

}
