/*
 * Drives the onboarding step where the user picks a storage partition on a box. On creation it
 * loads data. If a partition id argument is present, it fetches that one partition and routes
 * straight to confirmation, falling back to the full list when the lookup returns null. Otherwise
 * it lists configurable partitions, may redirect to RAID advice, and either auto-confirms a lone
 * partition or publishes the list and calls setDone. The UI then toggles a selection with
 * onPartitionClicked and calls onValidateButtonClicked, which emits a route chosen by the selected
 * disk's type.
 */
package downloadapp.presentation.onboarding.disk.select.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.box.model.BoxModel
import common.presentation.common.model.LongWrapper
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.model.Disk
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.file.common.mapper.DiskToPresentationMapper
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToPresentation
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.model.DiskSelectionRoute
import downloadapp.presentation.onboarding.disk.select.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

internal class SelectDiskViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Read from the screen arguments and passed to every use case call, so each lookup is scoped
     * to this one box.
     */
    private val boxId: String by argument()
    /**
     * When non-null, loadData takes the single-partition path instead of listing all partitions.
     */
    private val partitionId: LongWrapper? by argument()

    private val _partitions = MutableLiveData<Collection<DiskSelectionPartition>>()
    val partitions: LiveData<Collection<DiskSelectionPartition>> = _partitions

    /**
     * Receives every navigation outcome: Confirm from both fetch paths, RaidAdvice from the list
     * check, and Next from validation.
     */
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        loadData(true)
    }

    /**
     * Builds the presentation model inline rather than through the list mappers. Any domain file
     * system type not named in the when below becomes UNKNOWN.
     */
    private suspend fun fetchPartition(id: Long) {
        val partition = useCase.getConfigurablePartition(boxId, id)
        if (partition != null) {
            // Size is used plus free bytes, so a partition with 30 used and 70 free reports 100.
            _route.value = Route.Confirm(
                DiskSelectionPartition(
                    partition = downloadapp.presentation.file.common.model.Partition(
                        id = partition.id,
                        disk = downloadapp.presentation.file.common.model.Disk(
                            id = partition.disk.id,
                            type = DiskTypeToPresentationMapper()(partition.disk.type),
                            availablePartitionsCount = partition.disk.availablePartitionsCount
                        ),
                        state = StateToPresentationMapper()(partition.state),
                        label = partition.label,
                        path = partition.path,
                        fsType = partition.fsType.name.lowercase()
                    ),
                    size = partition.usedBytes + partition.freeBytes,
                    fsType = when (partition.fsType) {
                        FileSystemType.VFAT -> downloadapp.presentation.onboarding.common.model.FileSystemType.VFAT
                        FileSystemType.EXT4 -> downloadapp.presentation.onboarding.common.model.FileSystemType.EXT4
                        FileSystemType.HF -> downloadapp.presentation.onboarding.common.model.FileSystemType.HF
                        FileSystemType.HFSPLUS -> downloadapp.presentation.onboarding.common.model.FileSystemType.HFSPLUS
                        FileSystemType.RAID -> downloadapp.presentation.onboarding.common.model.FileSystemType.RAID
                        FileSystemType.XFS -> downloadapp.presentation.onboarding.common.model.FileSystemType.XFS
                        FileSystemType.NTFS -> downloadapp.presentation.onboarding.common.model.FileSystemType.NTFS
                        FileSystemType.EXFAT -> downloadapp.presentation.onboarding.common.model.FileSystemType.EXFAT
                        FileSystemType.SWAP -> downloadapp.presentation.onboarding.common.model.FileSystemType.SWAP
                        else -> downloadapp.presentation.onboarding.common.model.FileSystemType.UNKNOWN
                    },
                    isChecked = false
                )
            )
        } else {
            // Passing false skips the RAID advice check on this fallback, so the user always
            // reaches the list or confirmation.
            fetchPartitions(false)
        }
    }

    /**
     * Suspends on the use case, so it must run inside a coroutine such as the one loadData
     * launches.
     */
    suspend fun fetchPartitions(checkDisks: Boolean) {
        // Fetch partitions using domain use case
        val fetchedPartitions = useCase.getConfigurablePartitions(boxId)
        val diskToPresentationMapper = DiskToPresentationMapper()
        val partitions = fetchedPartitions.map { partition ->
            DiskSelectionPartition(
                partition = downloadapp.presentation.file.common.model.Partition(
                    id = partition.id,
                    disk = diskToPresentationMapper(partition.disk),
                    state = StateToPresentationMapper()(partition.state),
                    label = partition.label,
                    path = partition.path,
                    fsType = partition.fsType.name.lowercase()
                ),
                fsType = FileSystemTypeToPresentation()(partition.fsType),
                size = partition.usedBytes + partition.freeBytes,
                isChecked = false
            )
        }
        // The presentation disk types are mapped back to domain types so they can be compared
        // against Disk.Type values.
        if (checkDisks) {
            val diskTypes = partitions.map { partition ->
                when (partition.partition.disk.type) {
                    downloadapp.presentation.file.common.model.Disk.Type.INTERNAL -> Disk.Type.INTERNAL
                    downloadapp.presentation.file.common.model.Disk.Type.USB -> Disk.Type.USB
                    downloadapp.presentation.file.common.model.Disk.Type.SATA -> Disk.Type.SATA
                    downloadapp.presentation.file.common.model.Disk.Type.RAID -> Disk.Type.RAID
                }
            }
            // Delta boxes with SATA disks but no RAID get a RAID setup advice
            val isDelta = useCase.boxRepository.getBox(boxId).model == BoxModel.Type.DELTA
            // Example: a DELTA box whose partitions sit on SATA and USB disks gets RaidAdvice. The
            // same box with one RAID partition falls through to the normal flow.
            if (isDelta && diskTypes.contains(Disk.Type.SATA) && !diskTypes.contains(Disk.Type.RAID)) {
                _route.value = Route.RaidAdvice
                // Returning here leaves the partition list unpublished and setDone uncalled.
                return
            }
        }
        // If only one partition => go to confirm view
        if (partitions.size == 1) {
            val partition = partitions.first()
            // Only the route is set on this branch; the partitions LiveData stays empty and
            // setDone is not called.
            _route.value = Route.Confirm(partition)
        } else {
            // Every published item starts unchecked, so validation does nothing until a partition
            // is clicked.
            _partitions.value = partitions
            setDone()
        }
    }

    /**
     * Failures inside the coroutine go to errorHandler. setLoading always runs before either fetch
     * path.
     */
    fun loadData(checkRaid: Boolean) {
        viewModelScope.launch(errorHandler) {
            setLoading()
            val wrapper = partitionId
            if (wrapper != null) {
                fetchPartition(wrapper.value)
            } else {
                fetchPartitions(checkRaid)
            }
        }
    }

    /**
     * Rebuilds the whole list so only the matching id is checked, giving single selection. An
     * unknown id unchecks everything. Before the list is loaded, the call does nothing.
     */
    fun onPartitionClicked(id: Long) {
        partitions.value?.let { partitions ->
            _partitions.value = partitions.map { partition ->
                partition.copy(
                    isChecked = partition.partition.id == id
                )
            }
        }
    }

    /**
     * Does nothing when no list is loaded or nothing is checked. Only the first checked item is
     * used.
     */
    fun onValidateButtonClicked() {
        partitions.value?.let { partitions ->
            partitions.find { it.isChecked }?.let { partition ->
                when (partition.partition.disk.type) {
                    // USB disks go to the USB mode step. Every other type, including INTERNAL,
                    // SATA and RAID, goes to the Format step.
                    downloadapp.presentation.file.common.model.Disk.Type.USB -> {
                        _route.value = Route.Next(DiskSelectionRoute.UsbMode(partition))
                    }
                    else -> {
                        _route.value = Route.Next(
                            DiskSelectionRoute.Format(partition)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports the shown screen to analytics under a fixed screen name, whichever class is passed.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(
            screenClass,
            "selectStorageConfiguration"
        )
    }
}
