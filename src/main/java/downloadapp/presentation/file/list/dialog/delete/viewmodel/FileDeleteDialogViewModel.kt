/*
 * Backs a file-deletion confirmation dialog. It reads the box id, current path and selected files
 * from saved-state arguments, and closes the dialog by emitting one FileOperationResult on quit.
 * Confirming starts a delete operation through the use case and emits the mapped task result.
 * Cancelling emits a CANCELED result without calling the use case.
 */
package downloadapp.presentation.file.list.dialog.delete.viewmodel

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
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch

class FileDeleteDialogViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileOperationUseCase,
) : RequestStatusViewModel(null) {

    companion object {
        private const val ARG_KEY_FILES = "files"
    }

    private val boxId: String by argument()
    @ViewModelArgument("path")
    private val currentPath: String by argument()

    @ViewModelArgument(ARG_KEY_FILES)
    val files: Array<FileElement> by argument()

    /**
     * A single-shot event, so the observing dialog receives each quit result once instead of again
     * after re-subscribing.
     */
    private val _quit: SingleLiveEvent<FileOperationResult> = SingleLiveEvent()
    // Events
    val quit: LiveData<FileOperationResult> = _quit

    fun deleteFiles() {
        viewModelScope.launch(errorHandler) {
            setLoading()

            // Only names are sent, all paired with the one currentPath, so every selected element
            // is resolved inside that folder.
            _quit.value = FileOperationTaskToResultMapper().invoke(
                task = useCase.startOperation(
                    operation = FileOperation.Delete(
                        files = files.map { it.name }.toList(),
                        sourcePath = currentPath,
                    ),
                    boxId = boxId,
                )
            )

            // Reached only if startOperation and the mapper return without throwing; otherwise
            // this step is skipped.
            setDone()
        }
    }

    /**
     * Reports every selected name as CANCELED and starts no operation.
     */
    fun onCancel() {
        _quit.value = FileOperationResult.Delete(
            state = FileOperationResult.State.CANCELED,
            sourceItemsNames = files.map { it.name },
        )
    }

    /**
     * Failure still ends the dialog: every selected name is reported as FAILED, after
     * the parent handler has run.
     */
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        _quit.value = FileOperationResult.Delete(
            state = FileOperationResult.State.FAILED(),
            sourceItemsNames = files.map { it.name },
        )
    }
}
