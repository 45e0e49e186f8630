/*
 * Loads the TV records of a box for the partition that holds the current path, counts how many are
 * secure, and publishes that count through tvRecords. The box id and current path come from the
 * SavedStateHandle, and the directory name and partition path are derived from that path before
 * the load starts. Calling onMoreInfo turns the loaded info into a one-shot help event.
 */
package downloadapp.presentation.file.list.tv.list.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.presentation.file.list.tv.list.model.TvRecordHelpRoute
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch

class FileTvRecordListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileSystemUseCase,
    filePathUseCase: FilePathUseCase
) : RequestStatusViewModel(null), ArgumentViewModel {

    private val boxId: String by argument()
    private val currentPath: String by argument()

    private val _tvRecords = MutableLiveData<TvRecordsInfo>()
    val tvRecords: LiveData<TvRecordsInfo> = _tvRecords

    private val directoryName: String
    private val partitionPath: String

    private val _showExplanations = SingleLiveEvent<TvRecordHelpRoute>()
    val showExplanations: LiveData<TvRecordHelpRoute> = _showExplanations

    init {
        // Both values are set from currentPath before the coroutine below is launched.
        directoryName = PathUtils.getName(currentPath)
        partitionPath = PathUtils.getPartitionPath(currentPath)

        // Failures go to errorHandler, so tvRecords keeps no value and onMoreInfo stays inert.
        viewModelScope.launch(errorHandler) {
            // Only the secure count is kept; three records with two secure yield secureCount 2.
            _tvRecords.value = useCase.getTvRecords(boxId, partitionPath).let {
                TvRecordsInfo(
                    secureCount = it.count { fs -> fs.secure }
                )
            }
        }
    }

    fun onMoreInfo() {
        // Does nothing before the load completes, because the value is still null.
        _tvRecords.value?.run {
            _showExplanations.value = TvRecordHelpRoute(
                directoryName,
                this
            )
        }
    }
}
