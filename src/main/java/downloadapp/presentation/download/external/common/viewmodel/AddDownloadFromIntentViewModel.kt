/*
 * Turns an incoming Intent into a new download and tells the screen where to go next. onIntent
 * runs the download use case in viewModelScope and maps the returned status to a one-shot Route
 * event. NoBox and Invalid statuses are thrown rather than routed, so they reach errorHandler.
 * onError then sends the screen to Main, carrying the error item's type.
 */
package downloadapp.presentation.download.external.common.viewmodel

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.model.NewDownloadStatus
import downloadapp.domain.download.usecase.NewDownloadUseCase
import downloadapp.presentation.download.external.common.model.InvalidIntentException
import downloadapp.presentation.download.external.common.model.NoBoxException
import downloadapp.presentation.download.external.common.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

class AddDownloadFromIntentViewModel(
        override val savedStateHandle: SavedStateHandle,
        val useCase: NewDownloadUseCase,
        private val statUseCase: AnalyticsDownloadUseCase
) : RequestStatusViewModel(null) {

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        // Starts in the loading state until onIntent yields a route or an error.
        setLoading()
    }

    fun onIntent(intent: Intent, boxId: String?) {
        viewModelScope.launch(errorHandler) {
            val status = useCase.startNewDownloadFromIntent(intent, boxId)
            // The when is exhaustive over the four statuses, so a new status kind must be mapped
            // here.
            val route: Route =
                    when (status) {
                        NewDownloadStatus.RequireBoxId -> Route.SelectBox
                        is NewDownloadStatus.Success -> Route.Main(null)
                        NewDownloadStatus.NoBox -> throw NoBoxException()
                        NewDownloadStatus.Invalid -> throw InvalidIntentException()
                    }
            _route.value = route
            // Analytics are recorded only for Success, and only after the route has been
            // published.
            if (status is NewDownloadStatus.Success) {
                statUseCase.setDownloadMode(status.type, true)
            }
        }
    }

    override fun onError(item: ExceptionItem) {
        // Unlike the success path, Main here carries the failure's type instead of null.
        _route.value = Route.Main(item.type)
    }

}
