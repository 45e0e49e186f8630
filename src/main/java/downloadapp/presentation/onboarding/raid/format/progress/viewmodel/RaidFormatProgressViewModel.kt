/*
 * Runs the RAID formatting progress screen. Construction marks the request as loading and
 * immediately asks the onboarding use case to create the RAID array from the box id and
 * configuration read from saved-state arguments. The result is kept privately until the validate
 * button publishes its disk id through next. Failures are routed to errorStatus by the inherited
 * error handler. Screen tracking is forwarded to the analytics repository under the name
 * "raidConfiguration".
 */
package downloadapp.presentation.onboarding.raid.format.progress.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.onboarding.usecase.OnboardingRaidUseCase
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.format.progress.mapper.RaidConfigurationToDomain
import downloadapp.presentation.onboarding.raid.format.progress.model.RaidResult

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

class RaidFormatProgressViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: OnboardingRaidUseCase,
    private val statUseCase: AnalyticsRaidUseCase
) : RequestStatusViewModel() {

    /**
     * Both delegates read savedStateHandle on each access and throw if the key is absent, so a
     * missing argument fails inside startFormat rather than at construction.
     */
    private val boxId: String by BoxIdArgumentDelegate<String, Any?>(this)
    private val raidConfig: RaidConfiguration by RaidConfigArgumentDelegate<RaidConfiguration, Any?>(this)

    private val _errorStatus = MutableLiveData(RequestStatus.DONE)
    val errorStatus: LiveData<RequestStatus> = _errorStatus

    private val _next = MutableLiveData<Long>()
    val next: LiveData<Long> = _next

    private var raidResult: RaidResult? = null

    /**
     * This block is declared after the LiveData fields, so _errorStatus already exists when
     * startFormat passes it to errorHandler.
     */
    init {
        setLoading()
        startFormat()
    }

    fun onValidateButtonClicked() {
        // A click before formatting completes is ignored because raidResult is still null.
        val id = raidResult?.diskId ?: return
        _next.value = id
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "raidConfiguration")
    }

    fun startFormat() {
        viewModelScope.launch(errorHandler(_errorStatus)) {
            val configuration = RaidConfigurationToDomain(raidConfig)
            val raid = useCase.createRaidArray(boxId, configuration)
            raidResult = RaidResult(raid.id, raid.diskId)
            setDone()
        }
    }
}
