/*
 * Drives the extract dialog: extractFile starts an extract operation for the chosen file in the
 * current path and posts the mapped outcome on quit, while a cancel or an error posts a Delete
 * result carrying the file name.
 */
package downloadapp.presentation.file.list.dialog.extract.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.presentation.file.list.common.mapper.FileOperationTaskToResultMapper
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileOperationResult

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlinx.coroutines.launch

class FileExtractDialogViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileOperationUseCase,
) : RequestStatusViewModel() {

    /**
     * Each delegated read goes back to savedStateHandle, so a missing argument throws when the
     * property is read, not at construction.
     */
    private val boxId: String by BoxIdArgument<String, String>(this)
    val file: FileElement by FileArgument<FileElement, FileElement>(this)
    @ViewModelArgument(argumentName = "path")
    private val currentPath: String by CurrentPathArgument<String, String>(this)

    // Outputs

    private val _quit = SingleLiveEvent<FileOperationResult>()
    val quit: LiveData<FileOperationResult> = _quit

    // Actions

    fun onCancel() {
        _quit.value = FileOperationResult.Delete(
            FileOperationResult.State.CANCELED,
            listOf(file.name),
        )
    }

    /**
     * Any error reported here also closes the dialog, with a FAILED Delete result for the file.
     */
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        // quit with a failed result
        _quit.value = FileOperationResult.Delete(
            FileOperationResult.State.FAILED(),
            listOf(file.name),
        )
    }

    internal fun extractFile(password: String?) {
        // viewModelScope runs on the main thread, so quit can be set directly; a failure goes to
        // errorHandler and skips the rest of the block, including setDone.
        viewModelScope.launch(errorHandler) {
            setLoading()

            // password may be null and is passed unchanged to the Extract operation.
            val task = useCase.startOperation(
                boxId = boxId,
                operation = FileOperation.Extract(
                    file.name,
                    currentPath,
                    password,
                ),
            )

            _quit.value = FileOperationTaskToResultMapper().invoke(task)

            setDone()
        }
    }
}
