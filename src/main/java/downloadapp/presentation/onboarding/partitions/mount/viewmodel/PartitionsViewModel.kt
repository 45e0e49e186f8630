/*
 * Drives an onboarding step that lists a box's unmounted partitions, lets the user toggle them and
 * mounts the chosen ones. Loading starts in init through retry, which maps domain partitions into
 * OnboardingPartition items and publishes them on partitions. onPartitionClicked replaces that
 * list with a copy in which one item's check is flipped. onValidateButtonClicked passes the
 * current list to the mount use case and tracks that request in validateState, apart from the
 * inherited load status. It then emits the mounted count through result. boxId must be in the
 * saved state before init runs.
 */
package downloadapp.presentation.onboarding.partitions.mount.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.file.model.Partition as DomainPartition
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToPresentation
import downloadapp.presentation.onboarding.partitions.mount.mapper.OnboardingPartitionsToDomain
import downloadapp.presentation.onboarding.partitions.mount.model.OnboardingPartition

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

internal class PartitionsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : RequestStatusViewModel() {

    /**
     * Read from the saved state on every access. A missing key throws IllegalArgumentException
     * inside whichever coroutine reads it.
     */
    val boxId: String by ArgumentViewModelDelegate<PartitionsViewModel, String>(this)

    private val _partitions = MutableLiveData<Collection<OnboardingPartition>>()
    val partitions: LiveData<Collection<OnboardingPartition>> = _partitions

    private val _validateState = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val validateState: LiveData<RequestStatus> = _validateState

    /**
     * Carries the number of partition ids sent for mounting once that call succeeds.
     */
    private val _result = SingleLiveEvent<Int>()
    val result: LiveData<Int> = _result

    init {
        retry()
    }

    fun retry() {
        viewModelScope.launch(errorHandler) {
            setLoading()
            fetchPartitions()
            setDone()
        }
    }

    private suspend fun fetchPartitions() {
        _partitions.value = useCase.getUnmountedPartitions(boxId)
            .map {
                val state = StateToPresentationMapper().invoke(it.state)
                val disk = Disk(
                    it.disk.id,
                    DiskTypeToPresentationMapper().invoke(it.disk.type),
                    it.disk.availablePartitionsCount,
                )
                val partition = Partition(
                    it.id,
                    disk,
                    state,
                    it.label,
                    it.path,
                    it.fsType.name.lowercase(),
                )
                val fsType = FileSystemTypeToPresentation()(it.fsType)
                // isMounted is true only for the domain state MOUNTED. Each item also keeps a
                // lowercase fs type name on Partition and a separate presentation fs type.
                val isMounted = it.state == DomainPartition.State.MOUNTED
                OnboardingPartition(partition, fsType, isMounted)
            }
    }

    fun onPartitionClicked(partitionId: Long) {
        // Until the first load finishes there is no list, so clicks are ignored.
        val oldPartitions = _partitions.value ?: return
        // Only items whose id matches flip isChecked. For example, with ids 1 and 2 and a click on
        // 2, item 2 toggles and item 1 is kept unchanged.
        val newPartitions = oldPartitions.map { partition ->
            partition.takeIf { it.partition.id == partitionId }?.let { oldPartition ->
                oldPartition.copy(isChecked = !oldPartition.isChecked)
            } ?: partition
        }
        _partitions.value = newPartitions
    }

    fun onValidateButtonClicked() {
        // With no loaded list the click does nothing and validateState stays as it was.
        _partitions.value?.also { partitions ->
            viewModelScope.launch(errorHandler(_validateState)) {
                setLoading(_validateState)
                val partitionIds = OnboardingPartitionsToDomain.invoke(partitions)
                useCase.mountPartitions(boxId, partitionIds)
                setDone(_validateState)
                // Reached only if mountPartitions returns without throwing. The count is the
                // number of ids the mapper produced, not the number of listed partitions.
                _result.value = partitionIds.size
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Reports the screen under the fixed name storageSelection.
        statUseCase.repository.setCurrentScreen(screenClass, "storageSelection")
    }
}
