/*
 * Turns the action a user picked for some files in a folder into the navigation route that carries
 * it out, or null when nothing should happen. The given files are converted once, lazily, into
 * action candidates, and targets are looked up among them by name. A forbidden operation check
 * stops every action. For rename and move, a warning puts a confirmation dialog in front of the
 * real operation.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationCandidate
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperationType
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.file.picker.action.mapper.FileElementsToActionCandidates
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult

internal class FileActionPickerResultToActionRoute(
    val path: String,
    files: Collection<FileElement>,
    val pathType: PathType,
    val filePickerTypes: Array<String>?,
) : (FileActionPickerResult, FileOperationCandidate.Result) -> FileRoute? {

    /**
     * The candidates are built on first access and then cached, so every later call matches names
     * against the same list.
     */
    private val fileArray by lazy { FileElementsToActionCandidates().invoke(files) }

    /**
     * Returns the first candidate whose name is among the target names. It is null when nothing
     * matches, and when names repeat only the first candidate counts.
     */
    private fun FileActionPickerResultToActionRoute.getTargetFile(result: FileActionPickerResult): FileElement? {
        return fileArray.firstOrNull { it.name in result.targetNames }
    }

    /**
     * Returns all candidates whose name is among the target names, in candidate order. The list is
     * empty when nothing matches.
     */
    private fun FileActionPickerResultToActionRoute.getTargetFiles(result: FileActionPickerResult): List<FileElement> {
        return fileArray.filter { it.name in result.targetNames }
    }

    override operator fun invoke(actionResult: FileActionPickerResult, canDoOperation: FileOperationCandidate.Result): FileRoute? =
        when (canDoOperation) {
            // A forbidden result turns the whole route into null before the action is even read.
            FileOperationCandidate.Result.FORBIDDEN -> null
            else -> actionResult
        }?.let { result ->
            when (result.action) {
                FileAction.Type.DELETE -> FileRoute.Action.Delete(path = path, fileList = getTargetFiles(result).toTypedArray())
                // Rename works on a single file, and if no candidate matches the route is null.
                FileAction.Type.RENAME -> getTargetFile(result)?.let { file ->
                    when (canDoOperation) {
                        // A warning sends the user to a confirmation dialog instead of straight to
                        // the rename dialog.
                        FileOperationCandidate.Result.WARNING -> FileRoute.Action.OperationConfirm(
                            fileOperation = ConfirmOperation(listOf(file), ConfirmOperationType.RENAME, pathType),
                            path = path,
                        )
                        else -> FileRoute.Action.Rename(
                            operation = NameOperation.Rename(file),
                            path = path,
                            fileList = fileArray.asList().toTypedArray(),
                        )
                    }
                }
                // Move still builds a route when no names match, and the file list is then empty.
                FileAction.Type.MOVE ->
                    getTargetFiles(result).let { files ->
                        when (canDoOperation) {
                            FileOperationCandidate.Result.WARNING -> FileRoute.Action.OperationConfirm(
                                fileOperation = ConfirmOperation(files, ConfirmOperationType.MOVE, pathType),
                                path = path,
                            )
                            else -> FileRoute.Action.Operation(
                                fileOperation = FileOperation(
                                    sourceFiles = files,
                                    sourcePath = path,
                                    sourcePathType = pathType,
                                    type = FileOperation.Type.MOVE,
                                ),
                            )
                        }
                    }
                // Copy ignores a warning and never asks for confirmation; only a forbidden result
                // stops it.
                FileAction.Type.COPY ->
                    getTargetFiles(result).let { files ->
                        FileRoute.Action.Operation(
                            fileOperation = FileOperation(
                                sourceFiles = files,
                                sourcePath = path,
                                sourcePathType = pathType,
                                type = FileOperation.Type.COPY,
                            ),
                        )
                    }
                // Creating a folder ignores the target names and passes every candidate.
                FileAction.Type.ADD_FOLDER -> FileRoute.Action.CreateFolder(path = path, fileList = fileArray)
                // Both share actions route only the first matching file, or give null when nothing
                // matches.
                FileAction.Type.SHARE,
                FileAction.Type.SHARED,
                -> getTargetFile(result)?.let { file ->
                    FileRoute.Action.Share(
                        path = path,
                        file = file,
                    )
                }
                // A null list of picker types becomes an empty array.
                FileAction.Type.UPLOAD -> FileRoute.Action.Upload(path, filePickerTypes ?: emptyArray())
                // Only physical files can be opened; a task or uploading entry, or a missing
                // match, gives null.
                FileAction.Type.OPEN -> getTargetFile(result)?.let { file -> (file as? FileElement.Physical.File)?.let { FileRoute.Action.OpenFile(path, it) } }
                FileAction.Type.CANCEL -> null
                else -> FileRoute.NotImplemented(result.action.name)
            }
        }
}
