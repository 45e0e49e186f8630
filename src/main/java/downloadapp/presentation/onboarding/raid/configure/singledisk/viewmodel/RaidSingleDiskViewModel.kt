/*
 * Holds the state of the single-disk RAID configuration screen. At construction it reads the
 * RaidCandidate stored under the "disk" saved-state key and sorts it into a RaidSingleDisk
 * variant, which it exposes through disk. On validation, the current variant is mapped to a Route
 * and posted on route. Screen tracking goes to the analytics repository.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.onboarding.usecase.OnboardingRaidUseCase
import downloadapp.presentation.onboarding.common.model.FileSystemType
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate
import downloadapp.presentation.onboarding.raid.configure.singledisk.mapper.RaidSingleDiskToRoute
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDisk
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.reflect.KClass

internal class RaidSingleDiskViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingRaidUseCase,
    private val statUseCase: AnalyticsRaidUseCase,
) : ViewModel(), ArgumentViewModel {

    @ViewModelArgument("disk")
    private val candidates by ArgumentProperty<RaidCandidate>(this)

    /**
     * Built once during construction, so the "disk" argument must already be in savedStateHandle,
     * or ArgumentProperty throws IllegalArgumentException.
     */
    private val _disk: MutableLiveData<RaidSingleDisk> = run {
        val partitions = candidates.partitions
        MutableLiveData(
            if (partitions.size > 1) {
                RaidSingleDisk.MultiPartition(partitions)
            } else {
                val firstPartition = partitions.first()
                if (firstPartition.fsType == FileSystemType.RAID) {
                    RaidSingleDisk.ExistingRaid(firstPartition.partition)
                } else {
                    RaidSingleDisk.SinglePartition(firstPartition)
                }
            },
        )
    }
    val disk: LiveData<RaidSingleDisk> = _disk

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    fun onValidateButtonClicked() {
        _disk.value?.let { disk ->
            _route.value = RaidSingleDiskToRoute()(disk)
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "raidSingleConfiguration")
    }
}
