/*
 * Drives the onboarding screen shown when a box has no usable disk: it reads the box id from the
 * screen arguments and emits navigation routes through a SingleLiveEvent, which is exposed as
 * read-only LiveData. The retry action runs a storage status check in the view model's coroutine
 * scope, and it resolves either by ending the loading status or by emitting a route. The advice
 * button turns the box's model into a list of presentation advices. Cancel clears the current box
 * before it aborts. The two screen-tracking methods pass the screen class to analytics with a
 * fixed screen name.
 */
package downloadapp.presentation.onboarding.nodisk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.box.model.BoxModel
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.common.model.Link
import common.domain.common.usecase.ExternalWebPagesUseCase
import common.presentation.common.mapper.BoxTypeToPresentation
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.onboarding.model.DiskAdvice.Advice as DomainAdvice
import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.advice.model.DiskAdvice
import downloadapp.presentation.onboarding.nodisk.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoDiskViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase,
    private val linkUseCase: ExternalWebPagesUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : RequestStatusViewModel() {

    /**
     * The argument delegate reads this value from the arguments held by savedStateHandle. Both
     * retry and the advice button query the box by this id.
     */
    val boxId by argument<String>()

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    fun cancel() {
        // The current box is cleared before Abort is emitted, so any observer of Abort already
        // sees no current box.
        currentBoxUseCase.setCurrentBox(null)
        _route.setValue(Route.Abort)
    }

    fun onShowAdviceButtonClicked() {
        // Of all the advices, only MULTIDISK uses this shop URL, and only the DELTA list includes
        // it.
        val shop = linkUseCase.getLinkUrl(Link.SHOP)
        val boxType = useCase.getBox(boxId).model
        // Advice list depends on the box model type
        val advices = when (boxType) {
            // Models not listed here get an empty list.
            BoxModel.Type.MINI -> listOf(
                DomainAdvice.USB,
                DomainAdvice.PLUG,
                DomainAdvice.POWER_Y,
                DomainAdvice.EJECT
            )

            BoxModel.Type.DELTA -> listOf(
                DomainAdvice.USB,
                DomainAdvice.PLUG,
                DomainAdvice.MULTIDISK,
                DomainAdvice.EJECT
            )

            BoxModel.Type.ONE -> listOf(
                DomainAdvice.USB,
                DomainAdvice.POWER_Y,
                DomainAdvice.EJECT
            )

            BoxModel.Type.V8 -> listOf(
                DomainAdvice.USB,
                DomainAdvice.PLUG,
                DomainAdvice.POWER_HUB,
                DomainAdvice.EJECT
            )

            else -> emptyList()
        }
        val boxTypeToPresentation = BoxTypeToPresentation()
        // The when is exhaustive over the domain enum, so a new advice value will not compile
        // until it is mapped here. For example, DELTA yields USB, Plug(presentation type),
        // Multidisk(shop) and Eject.
        val presentationAdvices = advices.map { advice ->
            when (advice) {
                DomainAdvice.PLUG -> DiskAdvice.Advice.Plug(boxTypeToPresentation.invoke(boxType))
                DomainAdvice.POWER_HUB -> DiskAdvice.Advice.Power.Hub
                DomainAdvice.POWER_Y -> DiskAdvice.Advice.Power.Y
                DomainAdvice.MULTIDISK -> DiskAdvice.Advice.Multidisk(shop)
                DomainAdvice.EJECT -> DiskAdvice.Advice.Eject
                DomainAdvice.USB -> DiskAdvice.Advice.USB
            }
        }
        _route.setValue(Route.Advice(DiskAdvice(presentationAdvices)))
    }

    fun setDiskSearchScreen(screenClass: KClass<out Any>) {
        // The analytics screen name for the storage search screen is fixed to "storageSearch".
        statUseCase.setCurrentScreen(screenClass, "storageSearch")
    }

    fun setNoDiskScreen(screenClass: KClass<out Any>) {
        // The analytics screen name for the no-disk screen is fixed to "noStorage".
        statUseCase.setCurrentScreen(screenClass, "noStorage")
    }

    fun onRetryButtonClicked() {
        viewModelScope.launch {
            setLoading()
            // Keeps the loading state visible for at least the minimum delay
            val minWaitTime = async { delay(MINIMUM_RETRY_DELAY) }
            val storageStatus = async { useCase.getStorageStatus(boxId) }
            minWaitTime.await()
            // No partition and no main storage set share one route.
            when (storageStatus.await()) {
                // With no disk, no route is emitted, and the user stays on this screen once
                // loading ends.
                StorageStatus.NO_DISK -> setDone()
                StorageStatus.NO_MOUNTED_PARTITION -> _route.setValue(Route.PartitionMount)
                StorageStatus.NO_PARTITION, StorageStatus.USER_MAIN_STORAGE_NOT_SET -> _route.setValue(Route.DiskSetup)
                StorageStatus.OK -> _route.setValue(Route.Quit)
            }
        }
    }

    companion object {
        /**
         * The value is in milliseconds because it is passed to delay.
         */
        const val MINIMUM_RETRY_DELAY = 2000L
    }
}
