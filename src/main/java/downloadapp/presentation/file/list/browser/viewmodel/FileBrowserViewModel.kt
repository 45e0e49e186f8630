/*
 * Drives a file browser screen for one box by resolving a starting path and then publishing each
 * browsed location to observers. setInitialPath must run first: it picks the starting path and
 * records the upper bound that onBackPressed checks later. Each navigation fetches a PathBrowsing
 * from the use case, maps it, and pushes it to both a lasting LiveData and a one-shot event. Back
 * navigation reads the event's last value to decide whether to climb to the parent.
 * saveInitialPath stores the starting path's partition for the next visit.
 */
package downloadapp.presentation.file.list.browser.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.box.usecase.CurrentBoxUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.Partition
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.file.list.browser.mapper.PathBrowsingToPresentation
import downloadapp.presentation.file.list.browser.model.UpperBound
import downloadapp.presentation.file.list.common.mapper.FileSettingsToUiMapper
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathType
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class FileBrowserViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FilePathUseCase,
    private val fileStorageUseCase: StorageUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase,
    fsuc: FileSystemUseCase,
    private val statUseCase: AnalyticsFileUseCase
) : RequestStatusViewModel() {

    /**
     * Read from savedStateHandle under the annotated name or "boxId"; the first access throws if
     * the argument is absent.
     */
    val boxId: String by ArgumentDelegate<String, String>(this)

    var navControllerId: Int = 0

    private val _currentPathBrowsing = MutableLiveData<PathBrowsing>()
    val currentPathBrowsing: LiveData<PathBrowsing> = _currentPathBrowsing
    /**
     * One-shot event, but its stored value still holds the last browsed path, which onBackPressed
     * and setInitialPath read.
     */
    private val _changePath = SingleLiveEvent<PathBrowsing>()
    val changePath: LiveData<PathBrowsing> = _changePath

    private val _fileListState = MutableLiveData<FileList.State>()
    val fileListState: LiveData<FileList.State> = _fileListState

    private val _add = SingleLiveEvent<Unit>()
    val add: LiveData<Unit> = _add

    private val _empty = SingleLiveEvent<Unit>()
    val empty: LiveData<Unit> = _empty

    private var initialPath: String? = null
    private var upperBound: UpperBound? = null


    /**
     * The starting path falls back in order: the given path, then the box's saved partition path,
     * then the first mounted partition. Loading is shown only for that last case. If all three are
     * null, the current box is cleared, the empty event fires and initialPath stays null.
     */
    fun setInitialPath(path: String?, upperBound: UpperBound?) {
        viewModelScope.launch(errorHandler) {
            this@FileBrowserViewModel.upperBound = upperBound
            this@FileBrowserViewModel.initialPath = path
                ?: useCase.getCurrentPartitionPath(boxId)
                ?: run {
                    setLoading()
                    fetchDefaultPartitionPath()
                }
            if (this@FileBrowserViewModel.initialPath == null) {
                currentBoxUseCase.setCurrentBox(null)
                _empty.value = null
                return@launch
            }
            // Skips a reload when the event already shows this path, so repeating the call with
            // the same start does not fetch again.
            if (this@FileBrowserViewModel.initialPath != _changePath.value?.path) {
                setLoading()
                val pathBrowsing = useCase.getPathBrowsing(
                    boxId = boxId,
                    previousPath = this@FileBrowserViewModel.initialPath,
                    fullPath = this@FileBrowserViewModel.initialPath!!
                )
                setPathBrowsing(PathBrowsingToPresentation().invoke(pathBrowsing))
            }
        }
    }

    /**
     * Returns null when the storage list is empty or no partition is MOUNTED.
     */
    private suspend fun fetchDefaultPartitionPath(): String? {
        return fileStorageUseCase.getStorageList(boxId)
            .firstOrNull { it.state == Partition.State.MOUNTED }
            ?.path
    }

    /**
     * Both holders get the same object: the lasting LiveData keeps it for later observers, while
     * the event delivers it once.
     */
    private fun setPathBrowsing(pathBrowsing: PathBrowsing) {
        _changePath.apply {
            _currentPathBrowsing.value = pathBrowsing
            value = pathBrowsing
        }
    }

    fun isInitialPathSet(): Boolean {
        return initialPath.isNullOrEmpty().not()
    }

    /**
     * Navigates only when the current path is not already its partition root.
     */
    fun navigateToPartitionRoot() {
        _currentPathBrowsing.value?.path?.let {
            val fsRoot = PathUtils.getPartitionPath(it)
            if (fsRoot != it) navigateToPath(fsRoot)
        }
    }

    fun navigateToPath(path: String) {
        viewModelScope.launch(errorHandler) {
            setPathBrowsing(PathBrowsingToPresentation().invoke(useCase.getPathBrowsing(boxId, initialPath, path)))
        }
    }

    fun onAddButtonClicked() {
        _add.value = null
    }

    /**
     * Returns true only when a parent exists and navigation to it was launched. False leaves back
     * handling to the caller, for example when no path is shown yet, no upper bound is set, or the
     * bound is reached.
     */
    fun onBackPressed(): Boolean {
        val currentPath = _changePath.value ?: return false
        val displayPath = currentPath.path.shouldNavigateBackTo(currentPath.pathType)
        if (!displayPath) return false
        return PathUtils.getParent(currentPath.path!!)?.apply {
            navigateToPath(this)
        } != null
    }

    // Whether going up from this path stays within the current upper bound
    private fun String?.shouldNavigateBackTo(pathType: PathType?): Boolean {
        // With no upper bound, back never navigates. Example: with START_PATH and initialPath
        // "/a", this gives false at "/a" and true at "/a/b".
        return when (upperBound ?: return false) {
            UpperBound.START_PATH -> this != initialPath
            UpperBound.DISK_ROOT -> pathType != PathType.DISK_ROOT
            UpperBound.ROOT -> pathType != PathType.ROOT
        }
    }

    /**
     * Starts from the stored preferences at construction; each later assignment also reports the
     * new display mode to analytics.
     */
    var displaySettings: FileDisplay = FileSettingsToUiMapper().invoke(fsuc.getPreferredFileSettings(boxId))
        set(value) {
            field = value
            statUseCase.setFileDisplayUserProperty(value)
        }

    fun onFileListState(state: FileList.State) {
        _fileListState.value = state
    }

    /**
     * Writes only a non-empty partition path that differs from the one already saved for this box.
     */
    fun saveInitialPath() {
        initialPath?.let { initialPath ->
            PathUtils.getPartitionPath(initialPath).takeIf {
                it.isNotEmpty() && it != useCase.getCurrentPartitionPath(boxId)
            }?.let {
                useCase.setCurrentPartitionPath(boxId = boxId, partitionPath = it)
            }
        }
    }

    fun setFileBrowserScreen(screenClass: KClass<out Any>) {
        statUseCase.setCurrentScreen(screenClass)
    }
}
