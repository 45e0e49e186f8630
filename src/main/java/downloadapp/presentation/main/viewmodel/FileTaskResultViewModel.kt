package downloadapp.presentation.main.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import common.domain.box.usecase.CurrentBoxUseCase

import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.presentation.file.list.common.mapper.FileOperationTaskToResultMapper
import downloadapp.presentation.file.list.common.model.FileOperationResult

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * Results of the file tasks (copy, move, delete, extract) that the app started on the current box
 * and that run on in the background: each change of their state is reported once, and the user
 * can go to the folder a task wrote to.
 */
class FileTaskResultViewModel(
    private val currentBoxUseCase: CurrentBoxUseCase,
    private val fileOperationUseCase: FileOperationUseCase,
) : ViewModel() {

    private val _taskResult = SingleLiveEvent<FileOperationResult>()
    val taskResult: LiveData<FileOperationResult> = _taskResult

    private val _browseToPath = SingleLiveEvent<String>()
    val browseToPath: LiveData<String> = _browseToPath

    /**
     * Listens to the task notifications while [owner] is started; nothing is listened to without a
     * current box.
     */
    fun pollTaskResults(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val boxId = currentBoxUseCase.getCurrentBox()?.id ?: return@repeatOnLifecycle
                val mapper = FileOperationTaskToResultMapper()
                fileOperationUseCase.taskRepository.openTaskNotificationSubscription(boxId)
                    .collect { tasks -> tasks.forEach { task -> _taskResult.value = mapper(task) } }
            }
        }
    }

    fun onBrowseToPath(path: String) {
        _browseToPath.value = path
    }
}
