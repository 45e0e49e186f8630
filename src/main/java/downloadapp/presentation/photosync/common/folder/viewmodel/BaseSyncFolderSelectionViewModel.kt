/*
 * Holds the state of a screen for choosing which folders sync for one box. Construction loads the
 * box's available folders through the use case, maps them to presentation folders and publishes
 * them as LiveData. Each click flips one folder's flag, then the subclass's canValidate decides
 * whether validation is allowed. Thumbnails load in a coroutine and report to an ImageTarget by
 * request id, and validation saves the flagged folder ids to settings.
 */
package downloadapp.presentation.photosync.common.folder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.common.folder.mapper.SyncFolderTypeToPresentation
import downloadapp.presentation.photosync.common.folder.mapper.ThumbnailTypeToDomain
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch

abstract class BaseSyncFolderSelectionViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: PhotoSyncUseCase,
) : RequestStatusViewModel(), ArgumentViewModel {
    // Read from the saved state arguments on every access
    private val boxId: String by argument()

    val _folderSelection = MutableLiveData<SyncFolderSelection>()
    val folderSelection: LiveData<SyncFolderSelection> = _folderSelection

    var originalData: List<SyncFolderSelection.Folder>
        private set

    abstract fun canValidate(data: List<SyncFolderSelection.Folder>): Boolean

    init {
        // This runs during construction; the !! on type and thumbnail throw if the domain data
        // lacks them, so the view model fails to build.
        val folders = useCase.getAvailableSyncFolders(boxId).map { data ->
            SyncFolderSelection.Folder(
                id = data.id,
                type = SyncFolderTypeToPresentation()(data.type!!),
                itemCount = data.itemCount,
                thumbnail = SyncFolderSelection.Folder.Thumbnail(
                    id = data.thumbnail!!.fileId,
                    type = when (data.thumbnail.fileType) {
                        MediaFileInfo.Type.PHOTO -> SyncFolderSelection.Folder.Thumbnail.Type.PHOTO
                        MediaFileInfo.Type.VIDEO -> SyncFolderSelection.Folder.Thumbnail.Type.VIDEO
                    },
                ),
                isSynchronized = data.synchronized,
            )
        }

        // This first sets canValidate to whether any folder is synchronized; the subclass's own
        // rule replaces it just below.
        _folderSelection.value = SyncFolderSelection(
            folders = folders,
            canValidate = folders.any { it.isSynchronized },
        )
        // This is set before canValidate runs so an override can compare against the loaded list,
        // which clicks never change. The override runs during base construction, before the
        // subclass's own properties are initialized.
        this.originalData = folders
        _folderSelection.value?.let { data ->
            _folderSelection.value = data.copy(canValidate = canValidate(data.folders))
        }
    }

    /**
     * Every folder whose id matches is toggled; an unknown id leaves the list as it was. For
     * example, with A synchronized and B not, clicking B makes both synchronized, then canValidate
     * is recomputed either way.
     */
    fun onFolderClicked(id: String) {
        _folderSelection.value?.let { data ->
            _folderSelection.value = data.copy(
                folders = data.folders.map { folder ->
                    if (folder.id == id) {
                        folder.copy(isSynchronized = !folder.isSynchronized)
                    } else {
                        folder
                    }
                },
            )
        }
        _folderSelection.value?.let { data ->
            _folderSelection.value = data.copy(canValidate = canValidate(data.folders))
        }
    }

    fun onFolderThumbnailRequested(
        thumbnail: SyncFolderSelection.Folder.Thumbnail,
        requestId: String,
        target: ImageTarget,
    ) {
        // The target is marked loading at once; a null thumbnail from the use case marks it
        // failed.
        target.setLoading(requestId)
        viewModelScope.launch {
            useCase.getThumbnail(
                thumbnail.id,
                ThumbnailTypeToDomain()(thumbnail.type),
                target.getMaxImageWidth(),
                target.getMaxImageHeight(),
            )?.let { target.setDone(requestId, it) }
                ?: target.setFailed(requestId)
        }
    }

    open fun onValidateButtonClicked() {
        // Nothing is saved while no state is set; toSet collapses duplicate ids.
        _folderSelection.value?.let { data ->
            useCase.settingsRepository.setSyncFolderIds(
                boxId,
                data.folders
                    .filter(SyncFolderSelection.Folder::isSynchronized)
                    .map(SyncFolderSelection.Folder::id)
                    .toSet(),
            )
        }
    }
}
