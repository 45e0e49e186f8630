/*
 * ViewModel for a dialog that either creates a folder or renames a file or folder. setOperation
 * must be called first: it sets currentOperation, snapshots the names from the files argument,
 * seeds the input and computes validity. Text edits go through setCurrentInput and onNewInput,
 * which publish the text with a selection end, while refreshValidity checks the trimmed name
 * against the snapshot and publishes a FileNameValidity. executeOperation runs the use case in
 * viewModelScope under errorHandler and emits a one-shot quit result. For a rename that changes
 * the extension it emits confirmation instead, and a later call with force set skips the check.
 */
package downloadapp.presentation.file.list.dialog.input.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.file.model.FileNameValidityState
import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileRenameCandidate
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.presentation.file.list.common.mapper.FileNameValidityStateToUi
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileNameValidity
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.dialog.input.common.model.Input
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch

class FileInputDialogViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileOperationUseCase
) : RequestStatusViewModel() {

    companion object {
        private const val ARG_KEY_FILES = "files"
        private const val SELECTION_START_INDEX = 0
        private const val EXTENSION_PREFIX = "."
    }

    /**
     * Passed to every create and rename call on the use case.
     */
    private val boxId by argument<String>()

    @ViewModelArgument(argumentName = ARG_KEY_FILES)
    private val files by argument<Array<FileElement>>()

    @ViewModelArgument(argumentName = "path")
    private val currentPath by argument<String>()

    private val _currentInput = MutableLiveData<Input>()
    val currentInput: LiveData<Input> = _currentInput

    private val _validity = MutableLiveData<FileNameValidity>()
    val validity: LiveData<FileNameValidity> = _validity

    private val _quit = SingleLiveEvent<FileOperationResult>()
    val quit: LiveData<FileOperationResult> = _quit

    private val _confirmation = SingleLiveEvent<Unit>()
    val confirmation: LiveData<Unit> = _confirmation

    /**
     * Reading this before setOperation throws UninitializedPropertyAccessException, and every
     * public method except onError reads it.
     */
    private lateinit var currentOperation: NameOperation

    /**
     * Stays null until setOperation, or when the files argument is null; while null,
     * refreshValidity reports OK for any name.
     */
    private var allFileNames: List<String>? = null

    fun executeOperation(force: Boolean) {
        val operation = currentOperation
        if (operation == NameOperation.CreateFolder) {
            val validity = refreshValidity()
            if (validity.state == FileNameValidity.State.OK) {
                viewModelScope.launch(errorHandler) {
                    // With no input yet, create is not called and folderId stays null, so the
                    // SUCCESS result carries no Destination.
                    val folderId = currentInput.value?.let {
                        useCase.create(boxId, it.text, currentPath)
                    }
                    _quit.value = FileOperationResult.CreateFolder(
                        FileOperationResult.State.SUCCESS,
                        emptyList(),
                        folderId?.let { FileOperationResult.Destination(currentPath, folderId) }
                    )
                }
            }
        } else if (operation is NameOperation.Rename) {
            val validity = refreshValidity().state
            // Force bypasses the validity result, so a confirmed extension change goes through.
            if (force || validity == FileNameValidity.State.OK) {
                currentInput.value?.apply {
                    val fileToRename = operation.file.name
                    viewModelScope.launch(errorHandler) {
                        useCase.rename(boxId, FileOperation.Rename(fileToRename, text, currentPath))
                        // Without confirmation the dialog stays on screen until the rename call
                        // returns; a failure reaches onError instead, which emits FAILED.
                        if (!force) _quit.value = FileOperationResult.Rename(text, FileOperationResult.State.SUCCESS, fileToRename)
                    }
                    // After the confirmation the dialog is hidden over a usable list, so it is
                    // emitted right away; a later failure then reaches no observer.
                    if (force) _quit.value = FileOperationResult.Rename(text, FileOperationResult.State.SUCCESS, fileToRename)
                }
            } else if (validity == FileNameValidity.State.EXTENSION_CHANGE) {
                // Setting null on the SingleLiveEvent only fires the event, so the view can ask
                // the user to confirm and then call executeOperation(true).
                _confirmation.value = null
            } else if (validity == FileNameValidity.State.SAME ||
                validity == FileNameValidity.State.OK
            ) {
                // SAME closes the dialog as CANCELED without calling the use case; EMPTY or
                // DUPLICATE fall through and leave the dialog open with the published validity.
                quit(FileOperationResult.State.CANCELED)
            }
        }
    }

    /**
     * Also catches failures from the launched create and rename coroutines, since both run under
     * errorHandler.
     */
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        // Any failure from either operation closes the dialog as FAILED.
        quit(FileOperationResult.State.FAILED())
    }

    fun onNewInput(input: String) {
        val isFolder = when (currentOperation) {
            NameOperation.CreateFolder -> true
            is NameOperation.Rename -> (currentOperation as NameOperation.Rename).file is FileElement.Physical.Folder
        }
        // For files, the selection ends before the extension
        val end = if (isFolder || !input.contains(EXTENSION_PREFIX)) input.length else input.lastIndexOf(EXTENSION_PREFIX)
        _currentInput.value = Input(input, end)
    }

    /**
     * A Rename result here always carries an empty new name, and a CreateFolder result never
     * carries a destination.
     */
    fun quit(state: FileOperationResult.State) {
        _quit.value = when (val operation = currentOperation) {
            NameOperation.CreateFolder -> FileOperationResult.CreateFolder(state, emptyList(), null)
            is NameOperation.Rename -> FileOperationResult.Rename("", state, operation.file.name)
        }
    }

    /**
     * The checks run in order: an empty name comes before SAME, and SAME comes before DUPLICATE,
     * because the original name is itself in the snapshot. Renaming "a.txt" to "a.txt" gives SAME,
     * not DUPLICATE.
     */
    fun refreshValidity(): FileNameValidity {
        val newName = currentInput.value?.text
        val operation = currentOperation
        val data = when (operation) {
            NameOperation.CreateFolder -> FileRenameCandidate(
                null,
                newName?.trim(),
                true
            )
            is NameOperation.Rename -> FileRenameCandidate(
                operation.file.name,
                newName?.trim(),
                operation.file is FileElement.Physical.Folder
            )
        }
        val fileNames = allFileNames
        val state = data.newName?.trim().let {
            when {
                fileNames == null -> FileNameValidityState.OK
                it.isNullOrEmpty() -> FileNameValidityState.EMPTY
                it == data.originalName -> FileNameValidityState.SAME
                fileNames.contains(it) -> FileNameValidityState.DUPLICATE
                data.isFolder || data.originalName == null -> FileNameValidityState.OK
                else -> {
                    // substringAfterLast falls back to the whole name when there is no dot. So
                    // renaming "a.txt" to "a.pdf" compares "txt" with "pdf", and renaming "README"
                    // to "README.md" compares "README" with "md"; both give EXTENSION_CHANGE.
                    if (data.originalName!!.substringAfterLast(EXTENSION_PREFIX, data.originalName!!) !=
                        it.substringAfterLast(EXTENSION_PREFIX, it)
                    ) {
                        FileNameValidityState.EXTENSION_CHANGE
                    } else {
                        FileNameValidityState.OK
                    }
                }
            }
        }.let {
            FileNameValidityStateToUi().invoke(it)
        }
        // Republishes the untrimmed text so that the selection end is worked out again; the input
        // LiveData fires even when the text has not changed.
        onNewInput(newName ?: "")
        _validity.value = when (currentOperation) {
            NameOperation.CreateFolder -> FileNameValidity(true, state)
            is NameOperation.Rename -> FileNameValidity((currentOperation as NameOperation.Rename).file is FileElement.Physical.Folder, state)
        }
        // Cannot be null, because the line above has just set it.
        return _validity.value!!
    }

    /**
     * Brings back the original name for a rename, or an empty field for folder creation.
     */
    fun reset() {
        val initialSelection = (currentOperation as? NameOperation.Rename)?.file?.name
        setCurrentInput(initialSelection)
    }

    fun setCurrentInput(inputValue: String?) {
        // Only tells EMPTY from OK, with no duplicate or extension check; refreshValidity gives
        // the full result.
        _validity.value = when (currentOperation) {
            NameOperation.CreateFolder -> FileNameValidity(
                true,
                if (inputValue.isNullOrEmpty()) FileNameValidity.State.EMPTY else FileNameValidity.State.OK
            )

            is NameOperation.Rename -> {
                FileNameValidity(
                    (currentOperation as NameOperation.Rename).file is FileElement.Physical.Folder,
                    if (inputValue.isNullOrEmpty()) FileNameValidity.State.EMPTY else FileNameValidity.State.OK
                )
            }
        }
        onNewInput(inputValue ?: "")
    }

    fun setOperation(operation: NameOperation) {
        currentOperation = operation
        // Takes a snapshot of the sibling names once per operation, and refreshValidity checks for
        // duplicates against this list.
        allFileNames = files?.map { it.name }
        setCurrentInput((operation as? NameOperation.Rename)?.file?.name)
        // Replaces the coarse validity that setCurrentInput just published with the full check.
        refreshValidity()
    }
}
