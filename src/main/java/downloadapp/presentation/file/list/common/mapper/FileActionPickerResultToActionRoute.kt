package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationCandidate
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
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

    private val fileArray by lazy { FileElementsToActionCandidates().invoke(files) }

    private fun FileActionPickerResultToActionRoute.getTargetFile(result: FileActionPickerResult): FileElement? {
        return fileArray.firstOrNull { it.name in result.targetNames }
    }

    private fun FileActionPickerResultToActionRoute.getTargetFiles(result: FileActionPickerResult): List<FileElement> {
        return fileArray.filter { it.name in result.targetNames }
    }

    override operator fun invoke(actionResult: FileActionPickerResult, canDoOperation: FileOperationCandidate.Result): FileRoute? =
        when (canDoOperation) {
            FileOperationCandidate.Result.FORBIDDEN -> null
            else -> actionResult
        }?.let { result ->
            when (result.action) {
                FileAction.Type.DELETE -> FileRoute.Action.Delete(path = path, items = getTargetFiles(result).toTypedArray())
                FileAction.Type.RENAME -> getTargetFile(result)?.let { file ->
                    when (canDoOperation) {
                        FileOperationCandidate.Result.WARNING -> FileRoute.Action.OperationConfirm(
                            items = ConfirmOperation(listOf(file), 2, pathType),
                            sourcePath = path,
                        )
                        else -> FileRoute.Action.Rename(
                            target = NameOperation.Rename(file),
                            sourcePath = path,
                            existingNames = fileArray.asList().toTypedArray(),
                        )
                    }
                }
                FileAction.Type.MOVE ->
                    getTargetFiles(result).let { files ->
                        when (canDoOperation) {
                            FileOperationCandidate.Result.WARNING -> FileRoute.Action.OperationConfirm(
                                items = ConfirmOperation(files, 1, pathType),
                                sourcePath = path,
                            )
                            else -> FileRoute.Action.Operation(
                                operation = FileOperation(
                                    files = files,
                                    targetPath = path,
                                    targetPathType = pathType,
                                    operationType = FileOperation.Type.MOVE,
                                ),
                            )
                        }
                    }
                FileAction.Type.FILE_COPY ->
                    getTargetFiles(result).let { files ->
                        FileRoute.Action.Operation(
                            operation = FileOperation(
                                files = files,
                                targetPath = path,
                                targetPathType = pathType,
                                operationType = FileOperation.Type.COPY,
                            ),
                        )
                    }
                FileAction.Type.CREATE_FOLDER -> FileRoute.Action.CreateFolder(path = path, existingFiles = fileArray)
                FileAction.Type.SHARE,
                FileAction.Type.SHARE_FILE,
                -> getTargetFile(result)?.let { file ->
                    FileRoute.Action.Share(
                        path = path,
                        file = file,
                    )
                }
                FileAction.Type.UPLOAD -> FileRoute.Action.Upload(path, filePickerTypes)
                FileAction.Type.OPEN_FILE -> getTargetFile(result)?.let { file -> (file as? FileElement.Physical.File)?.let { FileRoute.Action.OpenFile(path, it) } }
                FileAction.Type.NONE -> null
                else -> FileRoute.NotImplemented(result.action.name)
            }
        }
}
