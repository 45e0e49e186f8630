/*
 * Drives a screen for one storage partition of a box. It loads the partition's details from the
 * stored path and keeps a list of every partition for a picker, and it turns user actions into
 * Route events. Storage data from StorageUseCase passes through mappers into LiveData, and
 * setCurrentPartition is where both the initial fetch and the polling flow publish details and
 * record analytics properties. Eject requests report on _ejectStatus rather than through the
 * argument-less setLoading/setDone calls. The UI starts polling with a LifecycleOwner, and each
 * start cancels the previous job first.
 */
package downloadapp.presentation.file.list.partition.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.presentation.file.list.partition.mapper.PartitionToPartitionDetails
import downloadapp.domain.analytics.file.model.DiskType
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.common.exception.mapper.FileExceptionTypeMapper
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.file.common.mapper.DiskToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.partition.model.PartitionDetails
import downloadapp.presentation.file.list.partition.model.Route
import downloadapp.presentation.file.picker.partition.mapper.DiskStateToConfigureUiMapper
import downloadapp.presentation.file.picker.partition.model.PickerPartition

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import java.util.Locale

import kotlin.math.ceil
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PartitionViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: StorageUseCase,
    private val pathUseCase: FilePathUseCase,
    private val statUseCase: AnalyticsFileUseCase,
) : RequestStatusViewModel(FileExceptionTypeMapper()) {

    /**
     * Both values are read from savedStateHandle on every access, through the delegates at the
     * bottom of the class, so a missing key throws at first use rather than at construction.
     */
    val boxId: String by BoxIdArgument()
    val currentPath: String by CurrentPathArgument()

    private val _partitionDetails = MutableLiveData<PartitionDetails>()
    val partitionDetails: LiveData<PartitionDetails> = _partitionDetails

    private val _fileListState = SingleLiveEvent<FileList.State>()
    val fileListState: LiveData<FileList.State> = _fileListState

    private val _onAction = SingleLiveEvent<Route>()
    val onAction: LiveData<Route> = _onAction

    private val _changePartition = SingleLiveEvent<Partition?>()
    val changePartition: LiveData<Partition?> = _changePartition

    /**
     * The setter records the partition count as an analytics property on every assignment, even
     * when the list is unchanged.
     */
    var pickerPartitions: List<PickerPartition> = emptyList()
        set(value) {
            field = value
            statUseCase.repository.setUserProperty(value.size, "number_partition")
        }

    private val _ejectStatus = SingleLiveEvent<RequestStatus>()
    val ejectStatus: LiveData<RequestStatus> = _ejectStatus

    /**
     * Holds only the latest polling coroutine, so startPolling can cancel it before launching
     * another.
     */
    private var pollingJob: Job? = null

    // When the stored path no longer exists, forget it and ask the UI to pick another partition
    private val customErrorHandler: CoroutineExceptionHandler = errorHandler { exception ->
        if (exception.type == FileExceptionType.PATH_NOT_FOUND) {
            pathUseCase.setCurrentPartitionPath(boxId, null)
            _changePartition.value = null
            true
        } else {
            false
        }
    }

    /**
     * Loading starts as soon as the view model is built, so boxId and currentPath must already be
     * in savedStateHandle; a missing one fails inside this coroutine and reaches
     * customErrorHandler.
     */
    init {
        viewModelScope.launch(customErrorHandler) {
            setLoading()
            fetchPartition()
        }
    }

    private suspend fun fetchPartition() {
        // Details are published and loading is marked done before the partition list is fetched,
        // so the screen does not wait on getStorageList; a failure there still reaches the handler
        // after setDone.
        setCurrentPartition(PartitionToPartitionDetails()(useCase.getStorageFromPath(boxId, currentPath)))
        setDone()
        refreshPartitions()
    }

    fun refresh() {
        // Unlike init, this reload does not call setLoading first.
        viewModelScope.launch(customErrorHandler) {
            fetchPartition()
        }
    }

    fun cleanPartition() {
        // Does nothing until details have been loaded once.
        val partition = _partitionDetails.value?.partition ?: return
        _onAction.value = Route.CleanPartition(
            box = boxId,
            partition = partition,
        )
    }

    fun ejectDisk(diskId: Long) {
        // Both eject calls share _ejectStatus and report done only after the picker list has been
        // reloaded, so a failing reload also ends in that status's error path.
        viewModelScope.launch(errorHandler(_ejectStatus)) {
            setLoading(_ejectStatus)
            useCase.ejectStorageDisk(boxId, diskId)
            refreshPartitions()
            setDone(_ejectStatus)
        }
    }

    fun ejectPartition(partitionId: Long) {
        viewModelScope.launch(errorHandler(_ejectStatus)) {
            setLoading(_ejectStatus)
            useCase.unmountDiskPartition(boxId, partitionId)
            refreshPartitions()
            setDone(_ejectStatus)
        }
    }

    fun onAskEjectPartition(partitionId: Long?) {
        // A null id, or one not in pickerPartitions, falls back to the partition currently shown.
        val partition = partitionId?.let { id ->
            pickerPartitions.find {
                it.partition.id == id
            }?.partition
        } ?: _partitionDetails.value?.partition

        if (partition != null) {
            // For example, a disk with 3 available partitions yields ConfirmEjectMulti with
            // partitionCount 3, while a count of 1 or 0 yields ConfirmEject.
            _onAction.value = if (partition.disk.availablePartitionsCount > 1) {
                Route.ConfirmEjectMulti(
                    partition = partition,
                    partitionCount = partition.disk.availablePartitionsCount,
                )
            } else {
                Route.ConfirmEject(partition)
            }
        }
    }

    fun onPartitionSelected(partitionId: Long) {
        viewModelScope.launch(errorHandler) {
            // Ids unknown to the last loaded picker list are ignored.
            val partition = pickerPartitions.find {
                it.partition.id == partitionId
            } ?: return@launch
            // Choosing the partition already shown changes nothing; otherwise the path is stored
            // before the change is emitted, so the next screen reads the new path.
            if ((_partitionDetails.value?.partition?.id == partitionId).not()) {
                pathUseCase.setCurrentPartitionPath(boxId, partition.partition.path)
                _changePartition.value = partition.partition
            }
        }
    }

    fun onShowPartitions() {
        val details = _partitionDetails.value ?: return
        viewModelScope.launch(errorHandler) {
            // The route carries the list as of the previous refresh; the reload afterwards only
            // updates pickerPartitions for later use.
            _onAction.value = Route.ShowPartition(details.partition.id, pickerPartitions)
            refreshPartitions()
        }
    }

    fun onStateChanged(state: FileList.State) {
        _fileListState.value = state
    }

    /**
     * Rebuilds the whole picker list from the box's storage list, and assigning it also triggers
     * the partition-count analytics in the setter.
     */
    suspend fun refreshPartitions() {
        val partitions = useCase.getStorageList(boxId)
        val diskMapper = DiskToPresentationMapper()
        pickerPartitions = partitions.map { partition ->
            val state = partition.state
            val presentationState = StateToPresentationMapper()(state)
            val disk = diskMapper(partition.disk)
            PickerPartition(
                Partition(
                    partition.id,
                    disk,
                    presentationState,
                    partition.label,
                    partition.path,
                    partition.fsType.name.lowercase(Locale.ROOT),
                ),
                partition.canEject,
                DiskStateToConfigureUiMapper()(state),
            )
        }
    }

    fun setCurrentPartition(details: PartitionDetails) {
        // The equality check stops repeated polling results from republishing the same details or
        // re-sending analytics.
        if (_partitionDetails.value != details) {
            _partitionDetails.value = details
            statUseCase.repository.setUserProperty(details.partition.fsType, "partition_filesystem")

            val fillingRate =
                (details.usedBytes.toDouble() / (details.usedBytes + details.freeBytes)).toFloat()
            statUseCase.repository.setUserProperty(
                ceil(fillingRate * 100),
                "partition_filling_rate"
            )
            statUseCase.repository.setUserProperty(
                when (details.partition.disk.type) {
                    Disk.Type.INTERNAL -> DiskType.INTERNAL
                    Disk.Type.USB -> DiskType.USB
                    Disk.Type.SATA -> DiskType.SATA
                    Disk.Type.RAID -> DiskType.RAID
                }, "disk_type"
            )
        }
    }

    fun startPolling(owner: LifecycleOwner) {
        // Cancelling first means only one storage flow is collected at a time, even if this is
        // called on every resume.
        stopPolling()
        pollingJob = owner.launchWhenResumed(customErrorHandler) {
            useCase.storageFlow(boxId, currentPath)
                .map {
                    PartitionToPartitionDetails()(it)
                }.collect {
                    setCurrentPartition(it)
                }
        }
    }

    fun stopPolling() {
        // Cancelling keeps the reference, and cancelling an already finished Job has no effect, so
        // repeated calls are harmless.
        pollingJob?.cancel()
    }

    private class BoxIdArgument : ReadOnlyProperty<ArgumentViewModel, String> {
        /**
         * The key is the argumentName of a ViewModelArgument annotation on the property when it is
         * non-empty, else the property name itself; a missing value throws
         * IllegalArgumentException naming the property.
         */
        override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>) =
            requireNotNull(
                thisRef.savedStateHandle.get<String>(
                    property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
                        ?.argumentName
                        .takeIf { !it.isNullOrEmpty() }
                        ?: property.name
                )
            ) { "Missing argument ${property.name}" }
    }

    private class CurrentPathArgument : ReadOnlyProperty<ArgumentViewModel, String> {
        /**
         * Resolves its key in the same way as BoxIdArgument.
         */
        override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>) =
            requireNotNull(
                thisRef.savedStateHandle.get<String>(
                    property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
                        ?.argumentName
                        .takeIf { !it.isNullOrEmpty() }
                        ?: property.name
                )
            ) { "Missing argument ${property.name}" }
    }
}
