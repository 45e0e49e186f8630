/*
 * Holds the state of the RAID disk selection screen for the box named in the arguments. It loads
 * the configurable partitions and exposes the current selection, whether that selection can be
 * validated, and navigation routes. retry runs on creation: a single-disk box routes straight on,
 * and otherwise the selection is published and the type list is built. Partition toggles and
 * picker results rewrite the selection and then recompute canValidate, and the click handlers turn
 * the current selection into routes.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.onboarding.usecase.OnboardingRaidUseCase
import downloadapp.presentation.common.mapper.ConstraintMapper
import downloadapp.presentation.common.mapper.TypeMapper
import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.PartitionsToCandidate
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.RaidSelectDiskToRoute
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidSelectDisk
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidTypePickerResult
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

class RaidSelectDiskViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingRaidUseCase,
    private val statUseCase: AnalyticsRaidUseCase,
) : RequestStatusViewModel() {

    /**
     * Read from the saved-state arguments and used as the key for the partition lookup.
     */
    private val boxId: String by argument()

    private val _raidSelectDisk = MutableLiveData<RaidSelectDisk>()
    val raidSelectDisk: LiveData<RaidSelectDisk> get() = _raidSelectDisk
    private val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> get() = _canValidate
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> get() = _route

    /**
     * Filled only in the multi-disk branch of retry, next to the selection, so handlers that need
     * a selection also find the types.
     */
    private var raidTypes: List<RaidType> = emptyList()

    init {
        retry()
    }

    fun retry() {
        // init raidSelectDisk depending on Partitions
        setLoading()
        viewModelScope.launch(errorHandler) {
            val partitions = useCase.getConfigurablePartitions(boxId)
            val initRaidSelectDisk = RaidSelectDisk(
                candidate = PartitionsToCandidate(partitions),
                selectedRaidType = RaidType(RaidType.Type.BASIC, RaidType.Constraint.SingleDisk),
            )
            // With one disk there is nothing to choose, so the screen is skipped: no selection is
            // published and setDone is not called on this path.
            if (initRaidSelectDisk.candidate.diskCount == 1) {
                _route.value = Route.SingleDisk(initRaidSelectDisk.candidate)
            } else {
                _raidSelectDisk.value = initRaidSelectDisk
                // One presentation type per domain enum value, in declaration order, and that
                // order gives the picker's indices.
                raidTypes = downloadapp.domain.common.model.RaidType.values().toList().map {
                    RaidType(TypeMapper()(it), ConstraintMapper()(it))
                }
                checkValidate()
                setDone()
            }
        }
    }

    fun checkValidate() {
        _raidSelectDisk.value?.let {
            _canValidate.value = it.isConstraintValid()
        }
    }

    fun onPartitionSelected(id: Long) {
        _raidSelectDisk.value?.let { raidSelectDisk ->
            val candidate = raidSelectDisk.candidate
            // An unknown id returns from the whole function, because let is inline, so
            // checkValidate is skipped as well.
            val partition = candidate.partitions.firstOrNull { it.partition.id == id } ?: return
            val updatedCandidate = candidate.partitions.map {
                when (it.partition.disk.id) {
                    // Every partition on the clicked partition's disk takes the negation of the
                    // clicked partition's state, so a disk's partitions toggle together. For
                    // example, clicking a checked partition on disk 2 unchecks all of disk 2's
                    // partitions.
                    partition.partition.disk.id -> it.copy(isChecked = !partition.isChecked)
                    else -> it
                }
            }
            _raidSelectDisk.value = _raidSelectDisk.value?.copy(
                candidate = RaidCandidate(
                    partitions = updatedCandidate.toSet(),
                    diskCount = candidate.diskCount,
                ),
            )
        }
        checkValidate()
    }

    fun onRaidTypeClick() {
        _raidSelectDisk.value?.let {
            _route.value = Route.RaidTypePicker(
                diskCount = it.candidate.diskCount,
                currentTypeIndex = raidTypes.indexOf(it.selectedRaidType),
                types = raidTypes,
            )
        }
    }

    fun onRaidTypePickerResult(selectedType: RaidTypePickerResult) {
        // Only a type selection changes state, and help and other results are ignored.
        when (selectedType) {
            is RaidTypePickerResult.SelectRaidType -> {
                _raidSelectDisk.value = _raidSelectDisk.value?.copy(
                    selectedRaidType = raidTypes.first { it.type == selectedType.raidType },
                )
                checkValidate()
            }
            else -> Unit
        }
    }

    fun onValidateButtonClicked() {
        _raidSelectDisk.value?.let {
            _route.value = RaidSelectDiskToRoute(it)
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) =
        statUseCase.repository.setCurrentScreen(screenClass, "raidSelectStorageConfiguration")
}
