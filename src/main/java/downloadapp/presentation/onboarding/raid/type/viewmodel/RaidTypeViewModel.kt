/*
 * Prepares the raid type choice pages: on creation it maps every domain RaidType value through
 * TypeMapper and ConstraintMapper into one page each, selects the first page and publishes them;
 * screen changes go to analytics as "raidType".
 */
package downloadapp.presentation.onboarding.raid.type.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.common.model.RaidType
import downloadapp.domain.onboarding.usecase.OnboardingRaidUseCase
import downloadapp.presentation.common.mapper.ConstraintMapper
import downloadapp.presentation.common.mapper.TypeMapper
import downloadapp.presentation.onboarding.raid.type.model.RaidTypes

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import javax.inject.Inject

import kotlin.reflect.KClass

@HiltViewModel
internal class RaidTypeViewModel @Inject constructor(
    useCase: OnboardingRaidUseCase,
    val statUseCase: AnalyticsRaidUseCase
) : ViewModel() {
    val _raidTypes = MutableLiveData<RaidTypes>()
    val raidTypes: LiveData<RaidTypes> = _raidTypes

    val _quit = SingleLiveEvent<Unit>()
    val quit: SingleLiveEvent<Unit> = _quit

    init {
        // Set synchronously in init, so any observer of raidTypes gets the list on first
        // subscription; enumValues keeps declaration order, so with three constants there are
        // three pages and selectedIndex 0 points at the first one declared.
        _raidTypes.value = RaidTypes(
            selectedIndex = 0,
            pages = enumValues<RaidType>().toList().map {
                // Fully qualified because the domain RaidType imported above has the same simple
                // name.
                downloadapp.presentation.common.model.RaidType(
                    TypeMapper()(it),
                    ConstraintMapper()(it)
                )
            }
        )
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "raidType")
    }
}
