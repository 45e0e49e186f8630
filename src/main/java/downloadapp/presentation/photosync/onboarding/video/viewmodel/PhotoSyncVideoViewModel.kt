/*
 * Backs the video-sync onboarding step. Both buttons emit the single DESTINATION route. Validating
 * first turns video sync on for the box whose id comes from the saved-state arguments, so the
 * setting is written before any observer navigates away. setCurrentScreen reports the screen to
 * analytics under a fixed screen name.
 */
package downloadapp.presentation.photosync.onboarding.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

class PhotoSyncVideoViewModel internal constructor(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PhotoSyncUseCase,
    private val statsUseCase: AnalyticsPhotoSyncUseCase
) : ViewModel(), ArgumentViewModel {
    /**
     * Only read in onValidateButtonClicked, so cancelling never touches it.
     */
    private val boxId by argument<String>()

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    enum class Route {
        DESTINATION
    }

    fun onCancelButtonClicked() {
        _route.value = Route.DESTINATION
    }

    fun onValidateButtonClicked() {
        useCase.settingsRepository.setVideoSyncEnabled(boxId, true)
        _route.value = Route.DESTINATION
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.repository.setCurrentScreen(screenClass, "mediaBackupStartSetVideo")
    }
}
