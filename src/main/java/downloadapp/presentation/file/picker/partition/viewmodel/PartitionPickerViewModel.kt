/*
 * Drives a partition picker for one box. It starts from the partition list and current id passed
 * as saved-state arguments. It then replaces that list from a polled storage flow, or from a
 * one-off reload after an eject. Every reload goes through setPartitionsInfo, which recomputes the
 * current partition from the stored current path and posts a REFRESH event on change. User actions
 * end in quitAction, which stops polling and emits a delayed result.
 */
package downloadapp.presentation.file.picker.partition.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import android.util.Log

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.mapper.CurrentDiskPartitionMapper
import downloadapp.presentation.file.picker.partition.mapper.PickerPartitionToPresentation
import downloadapp.presentation.file.picker.partition.model.PartitionPickerEvent
import downloadapp.presentation.file.picker.partition.model.PartitionPickerList
import downloadapp.presentation.file.picker.partition.model.PartitionPickerResult
import downloadapp.presentation.file.picker.partition.model.PickerPartition

import fr.evlevel.lib.core.extension.lifecycle.retryWhenNetworkFail
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import java.util.Locale

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import downloadapp.domain.file.model.Partition as DomainPartition

class PartitionPickerViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: StorageUseCase,
    private val pathUseCase: FilePathUseCase,
    private val statUseCase: AnalyticsFileUseCase
) : RequestStatusViewModel() {
    companion object {
        /**
         * Milliseconds to wait before a close or result event is emitted.
         */
        private const val CLOSE_DELAY = 200L
    }

    /**
     * Each delegate reads savedStateHandle on every access and throws if the argument is missing;
     * boxId keys every storage and settings call below.
     */
    val boxId by BoxIdArgumentProperty<String>(this)
    private val partitions by PartitionsArgumentProperty<Array<PickerPartition>>(this)
    /**
     * Looked up under the key given by this annotation instead of the property name.
     */
    @ViewModelArgument("current")
    private val currentId by CurrentIdArgumentProperty<Long>(this)

    /**
     * Kept so quitAction can stop polling before the result is sent.
     */
    private var pollJob: Job? = null

    private val _onClose = SingleLiveEvent<Unit>()
    val onClose: LiveData<Unit> = _onClose
    private val _partitionPicker = SingleLiveEvent<PartitionPickerList>()
    val partitionPicker: LiveData<PartitionPickerList> = _partitionPicker
    private val _onCloseAction = SingleLiveEvent<PartitionPickerResult>()
    val onCloseAction: LiveData<PartitionPickerResult> = _onCloseAction
    private val _onAction = SingleLiveEvent<PartitionPickerEvent>()
    val onAction: LiveData<PartitionPickerEvent> = _onAction
    private val _onAskEject = SingleLiveEvent<Partition>()
    val onAskEject: LiveData<Partition> = _onAskEject
    private val _ejectStatus = SingleLiveEvent<RequestStatus>()
    val ejectStatus: LiveData<RequestStatus> = _ejectStatus

    /**
     * Seeds the picker from the arguments alone, so a list shows before any storage call returns.
     */
    init {
        _partitionPicker.value = PartitionPickerList(
            currentId = currentId,
            partitions = partitions.asList()
        )
    }

    /**
     * Loads the storage list once; needConfigure is true only for state NEEDS_FORMAT.
     */
    private suspend fun refresh() {
        val partitionList = useCase.getStorageList(boxId)
        val presentationPartition = partitionList.map { partition ->
            val state = StateToPresentationMapper().invoke(partition.state)
            val disk = Disk(
                partition.disk.id,
                DiskTypeToPresentationMapper().invoke(partition.disk.type),
                partition.disk.availablePartitionsCount
            )
            val presentationPartition = presentationPartition(
                id = partition.id,
                disk = disk,
                state = state,
                label = partition.label,
                path = partition.path,
                type = partition.fsType.name.lowercase(Locale.ROOT)
            )
            PickerPartition(
                partition = presentationPartition,
                canEject = partition.canEject,
                needConfigure = partition.state == DomainPartition.State.NEEDS_FORMAT
            )
        }
        setPartitionsInfo(presentationPartition)
    }

    private fun presentationPartition(
        id: Long,
        disk: Disk,
        state: Partition.State,
        label: String?,
        path: String?,
        type: String
    ) = Partition(
        id = id,
        disk = disk,
        state = state,
        label = label,
        path = path,
        fsType = type
    )

    /**
     * If unmounting throws, refresh is skipped and the failure goes to the handler built on
     * _ejectStatus.
     */
    fun eject(partitionId: Long) {
        viewModelScope.launch(errorHandler(_ejectStatus)) {
            useCase.storageRepository.unmountDiskPartition(boxId, partitionId)
            refresh()
        }
    }

    fun onClose() {
        viewModelScope.launch {
            delay(CLOSE_DELAY)
            // The value carries no data; the emission itself is the close signal.
            _onClose.value = null
        }
    }

    fun onEject(partitionId: Long) {
        val listPartition = _partitionPicker.value ?: return
        val partition = listPartition.partitions?.find { partition -> partition.partition.id == partitionId } ?: return
        // A count above 1, such as 2, returns EJECT to the caller at once; a count of 1 or less
        // first asks the user through onAskEject.
        if (partition.partition.disk.availablePartitionsCount > 1) {
            quitAction(partitionId, PartitionPickerResult.Type.EJECT)
        } else {
            _onAskEject.value = partition.partition
        }
    }

    /**
     * Marking the chosen id current first lets the list show it during the close delay.
     */
    fun onSelect(partitionId: Long) {
        val listPartition = _partitionPicker.value ?: return
        _partitionPicker.value = PartitionPickerList(
            currentId = partitionId,
            partitions = listPartition.partitions
        )
        quitAction(partitionId, PartitionPickerResult.Type.SELECT)
    }

    fun pollPartitions(owner: LifecycleOwner) {
        // launchWhenStarted collects only while the owner is at least STARTED and cancels when it
        // is destroyed.
        pollJob = owner.lifecycleScope.launchWhenStarted {
            val getPresentationPartition = PickerPartitionToPresentation()
            // Network failures are retried, with each cause reported silently; an error that
            // reaches catch ends polling and is only logged.
            useCase.storageListFlow(boxId)
                .onEach { partitionList ->
                    setPartitionsInfo(partitionList.map { getPresentationPartition(it) })
                }
                .retryWhenNetworkFail { cause: Throwable, _: Long ->
                    silentErrorHandler.handleException(this.coroutineContext, cause)
                }
                .catch { e -> Log.e(this.javaClass.simpleName, "Polling Error: ${e.message}") }
                .collect()
        }
    }

    fun quitAction(partitionId: Long?, type: PartitionPickerResult.Type) {
        // Cancelling first stops list updates once a result is pending.
        pollJob?.cancel()
        // LiveData only accepts value on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            delay(CLOSE_DELAY)
            _onCloseAction.value = PartitionPickerResult(partitionId, type)
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statUseCase.repository.setCurrentScreen(screenClass, "changePartition")
    }

    /**
     * The current id becomes the partition matched to the saved current path, or 0L when none
     * matches, so the argument id is replaced on the first update.
     */
    private fun setPartitionsInfo(partitions: List<PickerPartition>) {
        val currentPartsCurrentId = CurrentDiskPartitionMapper.invoke(
            pathUseCase.settingsRepository.getCurrentPartitionPath(boxId),
            partitions
        )
        val currentId = currentPartsCurrentId?.partition?.id ?: 0L
        val oldValue: PartitionPickerList? = _partitionPicker.value
        _partitionPicker.value = PartitionPickerList(
            currentId = currentId,
            partitions = partitions
        )
        // REFRESH is posted only when equals finds a difference, so an unchanged poll emits
        // nothing.
        if (oldValue != _partitionPicker.value) {
            _onAction.value = PartitionPickerEvent(PartitionPickerEvent.Type.REFRESH, partitions)
        }
    }
}
