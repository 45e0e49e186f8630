/*
 * Loads the storage partitions of the box named in the saved-state arguments and turns a tapped
 * partition into a path event. The model starts in the loading state. fetchStorage fills
 * partitionList and then marks the request done. onStorageClick works only on the last loaded
 * list, so a click made before loading finishes does nothing.
 */
package downloadapp.presentation.file.list.operation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk as PresentationDisk
import downloadapp.presentation.file.common.model.Partition as PresentationPartition
import downloadapp.presentation.file.list.operation.model.BrowserPartition

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import java.util.Locale

import kotlinx.coroutines.launch

class FileOperationStorageListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val storageUseCase: StorageUseCase
) : RequestStatusViewModel(null) {

    /**
     * Read from savedStateHandle each time it is accessed; a missing argument throws inside the
     * fetch coroutine.
     */
    private val boxId: String by FileOperationStorageListViewModelArgument<FileOperationStorageListViewModel, String>(this)

    private val _partitionList = MutableLiveData<Collection<BrowserPartition>>()
    val partitionList: LiveData<Collection<BrowserPartition>> = _partitionList

    private val _changePath = SingleLiveEvent<String>()
    val changePath: LiveData<String> = _changePath

    init {
        setLoading()
    }

    fun onStorageClick(storageId: Long) {
        val partitionList = _partitionList.value ?: return
        val partition = partitionList.firstOrNull { it.partition.id == storageId } ?: return
        // Returns without sending anything if the list is not loaded, no partition has the id, or
        // the partition's path is null, for example an id of 7 that is not in the list.
        _changePath.value = partition.partition.path ?: return
    }

    fun fetchStorage() {
        viewModelScope.launch(errorHandler) {
            _partitionList.value =
                storageUseCase.getStorageList(boxId).map { partition ->
                    val state = StateToPresentationMapper().invoke(partition.state)
                    val disk = partition.disk
                    PresentationPartition(
                        partition.id,
                        PresentationDisk(disk.id, DiskTypeToPresentationMapper().invoke(disk.type), disk.availablePartitionsCount),
                        state,
                        partition.label,
                        partition.path,
                        partition.fsType.name.lowercase(Locale.ROOT)
                    )
                }.map { BrowserPartition(it) }
            // Runs only after the list has been published; an exception thrown earlier skips it.
            setDone()
        }
    }
}
