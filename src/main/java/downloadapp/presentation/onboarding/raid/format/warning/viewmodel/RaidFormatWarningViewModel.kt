/*
 * Holds the state of the RAID format warning. It starts with the number of disks in the passed
 * configuration and a countdown of five, and a coroutine lowers the countdown by one each second
 * until it reaches zero. The view observes raidFormatWarning, a validate click fires next, and
 * setCurrentScreen reports the screen to analytics.
 */
package downloadapp.presentation.onboarding.raid.format.warning.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.format.warning.model.RaidFormatWarning
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RaidFormatWarningViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsRaidUseCase
) : ViewModel(), ArgumentViewModel {

    @ViewModelArgument("raidConfig")
    private val configuration: RaidConfiguration by argument()
    /**
     * This initializer reads the saved-state argument during construction, so raidConfig must be
     * present when the view model is created.
     */
    private val _raidFormatWarning = MutableLiveData(
        RaidFormatWarning(
            configuration.diskIds.size,
            DEFAULT_COUNTDOWN
        )
    )
    val raidFormatWarning: LiveData<RaidFormatWarning> = _raidFormatWarning

    private val _next = SingleLiveEvent<Unit>()
    val next: LiveData<Unit> = _next

    init {
        // Decrements the countdown once per period until it reaches zero
        viewModelScope.launch(Dispatchers.Default) {
            // A null value counts as zero and ends the loop. Starting at 5, the loop runs five
            // times and reaches 0 about five seconds later.
            while ((_raidFormatWarning.value?.countdown ?: 0) > 0) {
                delay(COUNTDOWN_PERIOD)
                // The LiveData value is set on the main thread. Reading it again there builds each
                // step from the latest state.
                withContext(Dispatchers.Main) {
                    _raidFormatWarning.value?.let {
                        _raidFormatWarning.value =
                            RaidFormatWarning(it.diskCount, it.countdown - 1)
                    }
                }
            }
        }
    }

    fun onValidateButtonClicked() {
        _next.value = null
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statUseCase.setCurrentScreen(screenClass, "raidFormatValidation")
    }

    companion object {
        private const val DEFAULT_COUNTDOWN = 5
        const val COUNTDOWN_PERIOD = 1_000L
    }
}
