/*
 * Drives an image viewer screen. On creation it lists the files under the saved path for boxId and
 * maps them into an ImageViewerList, which it exposes through images. loadImage fetches single
 * images into an ImageTarget and reports loading, done or failed on that target. Page changes,
 * taps and file operation results rewrite that list or toggle the controls. One-shot routes tell
 * the screen to show actions for the current file or to quit.
 */
package downloadapp.presentation.open.image.viewmodel

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.image.model.ImageTargetSettings
import common.domain.image.usecase.ImageUseCase
import common.presentation.common.model.ExceptionItem
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.presentation.file.list.common.mapper.FileBaseToFileElementMapper
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.media.model.MediaFile
import downloadapp.presentation.open.image.mapper.FileElementToImageViewerList
import downloadapp.presentation.open.image.model.ImageViewerList

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class ImageViewerViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: ImageUseCase,
    private val fileUseCase: FileSystemUseCase,
) : RequestStatusViewModel() {
    /**
     * Each access reads savedStateHandle again and throws IllegalArgumentException when the key is
     * absent.
     */
    val boxId: String by BoxIdArgument<String>(this)
    private val media: MediaFile by MediaArgument<MediaFile>(this)
    private val path: String by PathArgument<String>(this)

    private val _images = MutableLiveData<ImageViewerList>()
    val images: LiveData<ImageViewerList> = _images
    private val _onRemoved = SingleLiveEvent<ImageViewerList>()
    val onRemoved: LiveData<ImageViewerList> = _onRemoved
    /**
     * Starts true so controls are visible at first; onImageTap flips it.
     */
    private val _showControls = MutableLiveData(true)
    val showControls: LiveData<Boolean> = _showControls
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    sealed interface Route {
        class ActionRequest(val name: String) : Route
        object Quit : Route
    }

    /**
     * Runs once per ViewModel; if listing fails, errorHandler takes the exception and images stays
     * unset.
     */
    init {
        viewModelScope.launch(errorHandler) {
            load(media.name, path)
        }
    }

    private suspend fun load(mediaName: String, path: String) {
        // Files the mapper returns null for are dropped; the opened media name is handed to the
        // list mapper with the rest.
        val mediaList = fileUseCase.getFiles(boxId, path)
            .mapNotNull(FileBaseToFileElementMapper())
            .let { FileElementToImageViewerList(mediaName).invoke(it) }
        _images.value = mediaList
    }

    fun loadImage(name: String, target: ImageTarget) {
        // Marks the image as failed and reports the error as handled
        val onError: (ExceptionItem) -> Boolean = {
            target.setFailed(name)
            true
        }
        // Any exception in this launch calls onError, which marks the image failed and returns
        // true to report it handled.
        viewModelScope.launch(errorHandler(customAction = onError)) {
            target.setLoading(name)
            val done = useCase.imageManager.getImage(
                boxId,
                ImageTargetSettings.EvlevelFileImageTargetSettings(
                    name,
                    path,
                    target.getTargetId(),
                    target.getMaxImageWidth(),
                    target.getMaxImageHeight(),
                ),
            )?.let {
                // A null image makes done false and the target is marked failed below.
                target.setDone(name, it as Drawable)
                true
            } ?: false
            if (!done) {
                target.setFailed(name)
            }
        }
    }

    // region Actions

    fun onActionRequest() {
        _images.value
            ?.let {
                // getOrNull yields null for an out-of-range index, so no route is emitted then.
                it.mediaList.getOrNull(it.currentIndex)
            }?.let {
                _route.value = Route.ActionRequest(it.name)
            }
    }

    /**
     * Keeps the same media list and replaces only the index; before the first load this does
     * nothing.
     */
    fun onCurrentPageChanged(index: Int) {
        _images.value?.let { mediaList ->
            _images.value = ImageViewerList(index, mediaList.mediaList)
        }
    }

    fun onFileActionResult(result: FileOperationResult) {
        // Other states are ignored, so failed operations leave the list untouched.
        if (result.state == FileOperationResult.State.SUCCESS || result.state == FileOperationResult.State.RUNNING) {
            if (images.value == null) return
            val isDeleteOrMove = result is FileOperationResult.Delete || result is FileOperationResult.Move
            if (isDeleteOrMove) {
                val deletedFiles = result.sourceItemsNames
                _images.value?.let { mediaList ->
                    val newMediaList = mediaList.mediaList.filterNot { deletedFiles.contains(it.name) }

                    if (newMediaList.isEmpty()) {
                        _route.value = Route.Quit
                    } else {
                        // Clamps to the last item when the old index now falls past the end, e.g.
                        // index 4 with 4 items left gives 3, while index 1 stays 1.
                        val newIndex = mediaList.currentIndex.takeIf { it < newMediaList.size } ?: (newMediaList.size - 1)
                        ImageViewerList(newIndex, newMediaList).also {
                            // onRemoved fires once for the removal, while images keeps the new
                            // list as lasting state.
                            _onRemoved.value = it
                            _images.value = it
                        }
                    }
                }
            } else if (result is FileOperationResult.Rename) {
                _images.value?.let { mediaList ->
                    val newList = mediaList.mediaList.toMutableList()
                    // Every entry named sourceName is replaced by a new MediaFile with newName and
                    // the old mimeType and url; currentIndex is kept.
                    newList
                        .mapIndexedNotNull { index, media ->
                            if (media.name == result.sourceName) {
                                index
                            } else {
                                null
                            }
                        }
                        .forEach { index ->
                            val oldMedia = newList[index]
                            val newMedia = MediaFile(result.newName, oldMedia.mimeType, oldMedia.url)
                            newList[index] = newMedia
                        }

                    ImageViewerList(mediaList.currentIndex, newList).also { _images.value = it }
                }
            }
        }
    }

    fun onImageTap() {
        // Skipped only if the value is null, which cannot happen since it starts as true and only
        // gets non-null values.
        _showControls.value?.let { _showControls.value = !it }
    }

    // endregion
}
