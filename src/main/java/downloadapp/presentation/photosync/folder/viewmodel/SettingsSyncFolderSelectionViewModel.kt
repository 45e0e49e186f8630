/*
 * Adapts the shared folder selection view model to the settings screen. Validation is allowed only
 * when at least one folder is synchronized and the selection differs from the original data. A
 * validation click runs the base handling and then raises a one-shot done event. The current
 * screen is also reported to analytics under a fixed screen name.
 */
package downloadapp.presentation.photosync.folder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import downloadapp.presentation.photosync.common.folder.viewmodel.BaseSyncFolderSelectionViewModel
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class SettingsSyncFolderSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    photoSyncUseCase: PhotoSyncUseCase,
    private val statsUseCase: AnalyticsPhotoSyncUseCase
) : BaseSyncFolderSelectionViewModel(savedStateHandle, photoSyncUseCase) {

    private val _done = SingleLiveEvent<Unit>()
    val done: LiveData<Unit> = _done

    /**
     * The change check compares originalData with the current LiveData selection, not with the
     * folders argument. Example: if A is synchronized and B is not, and the state equals the
     * original, the result is false.
     */
    override fun canValidate(folders: List<SyncFolderSelection.Folder>): Boolean {
        return folders.isNotEmpty()
                && folders.any { it.isSynchronized }
                && originalData != _folderSelection.value?.folders
    }

    override fun onValidateButtonClicked() {
        super.onValidateButtonClicked()
        // The event's payload is Unit, so null works only as a signal, and it fires after the base
        // handling has run.
        _done.value = null
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.setCurrentScreen(screenClass, "mediaBackupSettingsSetSource")
    }
}
