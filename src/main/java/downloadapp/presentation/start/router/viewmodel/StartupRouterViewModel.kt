/*
 * Picks the start screen by combining the current box's status with its storage status, and
 * publishes the result once through a single-event LiveData. fetchRoute runs both lookups
 * concurrently and maps them to a StartRoute. It refreshes box info only for the home route, then
 * emits the route and records analytics and bug-tracking properties. onError emits
 * StartRoute.DEFAULT instead and reports only failure statistics.
 */
package downloadapp.presentation.start.router.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.analytics.common.model.AnalyticsParam
import common.domain.box.usecase.BoxInfoUseCase
import common.domain.box.usecase.BoxStatusUseCase
import common.domain.debugging.usecase.BugtrackingUseCase
import common.presentation.common.mapper.BoxTypeToPresentation
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.start.common.mapper.BoxStatusToStartRoute
import downloadapp.presentation.start.common.model.StartRoute

import fr.evlevel.lib.core.extension.lifecycle.safeAsync
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel permettant de rediriger l'utilisateur au bon écran au démarrage de l'application.
 */
class StartupRouterViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxStatusUseCase,
    private val infoUseCase: BoxInfoUseCase,
    private val onboardingStorageUseCase: OnboardingStorageUseCase,
    private val statsUseCase: AnalyticsBoxUseCase,
    private val bugTrackingUseCase: BugtrackingUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Route de démarrage.
     */
    private val _route = SingleLiveEvent<StartRoute>()
    val route: LiveData<StartRoute> = _route

    /**
     * Récupération et traitement des données permettant de déterminer la [StartRoute] de l'utilisateur.
     */
    fun fetchRoute() {
        viewModelScope.launch(errorHandler) {
            // The id may be null when no box is selected, and it is passed as is to getBoxStatus.
            val statusAsync = async { useCase.getBoxStatus(useCase.boxRepository.getCurrentBox()?.id) }
            // The storage lookup is started only when a current box exists; otherwise the deferred
            // stays null.
            val storageSpaceAsync = useCase.boxRepository.getCurrentBox()?.id?.let { boxId ->
                async { onboardingStorageUseCase.getStorageStatus(boxId) }
            }
            val boxStatus = statusAsync.await()
            // Without a current box, storage counts as OK, so the mapper receives (boxStatus, OK).
            val storageSpaceStatus = storageSpaceAsync?.await() ?: StorageStatus.OK
            val route = BoxStatusToStartRoute().invoke(boxStatus, storageSpaceStatus)
            if (route is StartRoute.BoxRoute.Home) {
                // refreshBoxInfo suspends, so the route is emitted only after both refreshes have
                // finished.
                refreshBoxInfo()
            }
            // This runs on the main dispatcher of viewModelScope, which allows the synchronous
            // value setter.
            _route.value = route
            sendRouteStatsOk(route)
            // Bug-tracking flags and the server-model property are recorded only when a box is
            // selected.
            useCase.boxRepository.getCurrentBox()?.let { currentBox ->
                bugTrackingUseCase.setBoxType()
                bugTrackingUseCase.setApiVersion()
                bugTrackingUseCase.isEvlevelLocal()
                // The property is set only when the box model maps to a non-null analytics model.
                BoxTypeToPresentation()(currentBox.model).toAnalyticsBoxModel()?.also { model ->
                    statsUseCase.setUserProperty(AnalyticsParam("evlevel_server_model", model))
                }
            }
        }
    }

    /**
     * Rafraîchit en parallèle la version d'API et le nom par défaut de la box courante.
     */
    private suspend fun refreshBoxInfo() {
        // The work runs off the main thread, and withContext returns only after both awaits
        // complete.
        withContext(Dispatchers.Default) {
            val apiConfigurationAsync = safeAsync {
                // The API version refresh is skipped when no box is current.
                infoUseCase.boxRepository.getCurrentBox()?.id?.let { boxId ->
                    infoUseCase.boxRepository.refreshApiVersion(boxId)
                }
            }
            // Both tasks are started before the first await, so the two refreshes overlap.
            val defaultName = safeAsync { infoUseCase.refreshDefaultName() }
            apiConfigurationAsync.await()
            defaultName.await()
        }
    }

    /**
     * Reports a successful routing: the success event is sent for Home only, and the box count is
     * set for every route.
     */
    private fun sendRouteStatsOk(route: StartRoute) {
        if (route is StartRoute.BoxRoute.Home) {
            statsUseCase.onEvent("autoConnectSuccess")
        }
        bugTrackingUseCase.isLoggedIn()
        val boxList = useCase.boxRepository.getBoxList()
        statsUseCase.setUserProperty(boxList.size, "number_box")
    }

    override fun onError(item: ExceptionItem) {
        // The route is emitted first, so the observer still gets a screen when routing fails.
        _route.value = StartRoute.DEFAULT
        val currentBox = useCase.boxRepository.getCurrentBox()
        if (currentBox != null){
            // The failure event is sent only when an auto-connection to a selected box was
            // attempted.
            statsUseCase.onEvent("autoConnectFailed")
        }
        val boxList = useCase.boxRepository.getBoxList()
        statsUseCase.setUserProperty(boxList.size, "number_box")
    }

    /**
     * Callback appelé lorsque l'onboarding affiché au démarrage de l'application a été ignoré.
     */
    fun onOnboardingSkipped() {
        // After this, a later fetchRoute queries the status with a null id and starts no storage
        // lookup.
        useCase.boxRepository.setCurrentBox(null)
    }

    /**
     * Callback appelé lorsque la mise à jour affichée au démarrage de l'application a été ignorée.
     */
    fun onUpdateSkipped() {
        useCase.boxRepository.setCurrentBox(null)
    }
}
