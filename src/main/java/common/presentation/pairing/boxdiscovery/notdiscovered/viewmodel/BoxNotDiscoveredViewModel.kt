package common.presentation.pairing.boxdiscovery.notdiscovered.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.presentation.pairing.boxdiscovery.discovery.model.FailedDiscoveryAction

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

/**
 * The choices of the "box not found" dialog: search again, or get help to connect to the box.
 */
class BoxNotDiscoveredViewModel(
    private val statsUseCase: AnalyticsBoxUseCase,
) : ViewModel() {

    private val _action = SingleLiveEvent<FailedDiscoveryAction>()
    val action: LiveData<FailedDiscoveryAction> = _action

    fun retry() {
        _action.value = FailedDiscoveryAction.RETRY
    }

    fun help() {
        _action.value = FailedDiscoveryAction.HELP_CONNECT
    }

    fun setCurrentScreen(screenClass: KClass<*>) = statsUseCase.setCurrentScreen(screenClass, "notFoundBox")
}
