/*
 * Holds the RAID advice screen's navigation events and reports analytics through
 * AnalyticsRaidUseCase. route and _route are the same object: the view holder writes to _route,
 * and screens observe route.
 */
package downloadapp.presentation.onboarding.raid.advice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.analytics.raid.WizardActionDownloadAppStat
import downloadapp.presentation.onboarding.raid.advice.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class RaidAdviceViewModel(
    val statUseCase: AnalyticsRaidUseCase
) : ViewModel() {

    val _route = SingleLiveEvent<Route>()
    val route: SingleLiveEvent<Route> = _route

    /**
     * Returns the launched Job; HELP is posted only after trackAction returns, so if tracking
     * throws, no route is set.
     */
    fun openHelp() = viewModelScope.launch {
        statUseCase.trackAction(WizardActionDownloadAppStat.helpOpen)
        _route.value = Route.HELP
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen name is always "raidAdvice", whatever class is passed.
        statUseCase.setCurrentScreen(screenClass, "raidAdvice")
    }
}
