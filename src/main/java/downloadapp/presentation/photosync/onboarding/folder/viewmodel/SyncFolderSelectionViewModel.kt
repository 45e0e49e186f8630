/*
 * Runs the onboarding folder-selection step on top of the shared base selection logic. It allows
 * validation only when a folder is chosen for sync, emits a one-off route to the video sync step
 * once validation runs, and reports the screen to analytics under a fixed name.
 */
package downloadapp.presentation.photosync.onboarding.folder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import downloadapp.presentation.photosync.common.folder.viewmodel.BaseSyncFolderSelectionViewModel

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class SyncFolderSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    photoSyncUseCase: PhotoSyncUseCase,
    private val statsUseCase: AnalyticsPhotoSyncUseCase
) : BaseSyncFolderSelectionViewModel(savedStateHandle, photoSyncUseCase) {

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * Returns true only if at least one folder has isSynchronized set, so an empty list, or one
     * where no folder is synchronized, gives false.
     */
    override fun canValidate(folders: List<SyncFolderSelection.Folder>) =
        folders.isNotEmpty() && folders.any { it.isSynchronized }

    override fun onValidateButtonClicked() {
        super.onValidateButtonClicked()
        // The route is set after the base handling, so it is emitted only once that step has run.
        _route.value = Route.VIDEO_SYNC
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.repository.setCurrentScreen(screenClass, "mediaBackupStartSetSource")
    }

    enum class Route {
        VIDEO_SYNC
    }
}
