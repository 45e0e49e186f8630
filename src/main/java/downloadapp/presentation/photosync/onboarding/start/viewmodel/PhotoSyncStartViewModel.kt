/*
 * Runs the photo sync start screen. A start click either routes to folder selection and enables
 * photo sync for the box, or asks the view to request the required permissions. The permission
 * result then routes to folder selection or to the permission screen. Routes and permission
 * requests go out as single-delivery events that the view observes.
 */
package downloadapp.presentation.photosync.onboarding.start.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class PhotoSyncStartViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val photoSyncUseCase: PhotoSyncUseCase,
    private val statsUseCase: AnalyticsPhotoSyncUseCase
) : RequestStatusViewModel(null) {

    /**
     * Read from saved state under the key "boxId" on every access, so a missing argument throws at
     * first use rather than at construction.
     */
    private val boxId: String by ArgumentDelegate<PhotoSyncStartViewModel, String>(this)

    enum class Route {
        PERMISSION,
        FOLDER_SELECTION
    }

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _requestPermissions = SingleLiveEvent<Array<String>>()
    val requestPermissions: LiveData<Array<String>> = _requestPermissions

    fun onStartButtonClicked() {
        // When the permissions are already held, the system prompt is skipped entirely.
        if (photoSyncUseCase.permissionRepository.arePermissionsGranted(PhotoSyncUseCase.REQUIRED_PERMISSIONS)) {
            Route.FOLDER_SELECTION.also { _route.value = it }
            photoSyncUseCase.settingsRepository.setPhotoSyncEnabled(boxId, true)
        } else {
            _requestPermissions.value = PhotoSyncUseCase.REQUIRED_PERMISSIONS
        }
    }

    fun onStoragePermissionResult(granted: Map<String, Boolean>) {
        // Every requested permission must be granted. An empty map also passes, because all
        // returns true when there are no values.
        if (granted.values.all { it }) {
            Route.FOLDER_SELECTION.also { _route.value = it }
            photoSyncUseCase.settingsRepository.setPhotoSyncEnabled(boxId, true)
        } else {
            Route.PERMISSION.also { _route.value = it }
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // The screen name is spread as a vararg after the screen class.
        statsUseCase.repository.setCurrentScreen(screenClass, *arrayOf("mediaBackupStart"))
    }
}
