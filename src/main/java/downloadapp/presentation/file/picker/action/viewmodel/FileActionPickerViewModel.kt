/*
 * Backs the file action picker screen. It reports that screen to analytics and loads thumbnails
 * for image files. setCurrentScreen picks its analytics label from the number of selected files.
 * onImageRequested builds image settings from the file, the current path and the target's size
 * limits, then fetches the image for boxId. It answers the target with done or failed under the
 * caller's request id.
 */
package downloadapp.presentation.file.picker.action.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.image.model.ImageTargetSettings
import common.domain.image.usecase.ImageUseCase
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileType

import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class FileActionPickerViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsFileUseCase,
    private val imageUseCase: ImageUseCase,
) : RequestStatusViewModel(null) {

    val fileActions: FileActions by argument()
    private val boxId: String by argument()

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        when {
            // Only exactly one file gets the single-file label; an empty selection falls through
            // to the multiple-file label as well.
            fileActions.files.size == 1 -> {
                statUseCase.setCurrentScreen(
                    screenClass = screenClass,
                    "actionForSingleFile",
                )
            }
            else -> {
                statUseCase.setCurrentScreen(
                    screenClass = screenClass,
                    "actionForMultipleFile",
                )
            }
        }
    }

    fun onImageRequested(
        file: FileElement.Physical,
        target: ImageTarget,
        requestId: String,
    ) {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the image arrives.
        viewModelScope.launch {
            val fileImageTargetSettings = ImageTargetSettings.EvlevelFileImageTargetSettings(
                name = file.name,
                path = fileActions.currentPath,
                targetId = target.getTargetId(),
                width = target.getMaxImageWidth(),
                height = target.getMaxImageHeight(),
                // Files are shown as a list, so thumbnails are loaded as icons
                thumbnailMode = when {
                    (file.type as FileType.Image).isThumbnailSupported -> {
                        ImageTargetSettings.ThumbnailMode.ICON
                    }
                    else -> {
                        ImageTargetSettings.ThumbnailMode.NONE
                    }
                },
                scaleType = ImageTargetSettings.ScaleType.CENTER_CROP,
            )
            val drawable = imageUseCase.getImage(
                boxId = boxId,
                settings = fileImageTargetSettings,
            )
            // A null result means no image could be produced, so the target is told the request
            // failed rather than left waiting.
            when {
                drawable != null -> {
                    target.setDone(
                        requestId = requestId,
                        drawable = drawable as Drawable,
                    )
                }
                else -> {
                    target.setFailed(
                        requestId = requestId,
                    )
                }
            }
        }
    }
}
