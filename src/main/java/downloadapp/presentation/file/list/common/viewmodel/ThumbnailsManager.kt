/*
 * Loads a thumbnail for one file list element into an image target. Elements of an image type that
 * supports thumbnails or uses the file itself start a coroutine when the lifecycle owner is
 * resumed; it marks the target loading, then done or failed. Every other element cancels any
 * pending request for the target and shows a placeholder.
 */
package downloadapp.presentation.file.list.common.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner

import common.domain.image.model.ImageTargetSettings
import common.domain.image.usecase.ImageUseCase
import common.presentation.common.ui.image.ImageTarget

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileType

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed

import kotlinx.coroutines.CoroutineExceptionHandler

class ThumbnailsManager(private val imageUseCase: ImageUseCase) {
	fun requestImage(
		element: FileElement,
		currentPath: String,
		boxId: String,
		target: ImageTarget,
		displayMode: FileDisplay.Mode,
		lifecycleOwner: LifecycleOwner,
	) {
		(element.type as? FileType.Image)?.let { fileType ->
			if (fileType.isThumbnailSupported || fileType.useFileAsThumbnail) {
				// The element id, as a string, tags every loading, done and failed state sent to
				// the target for this request.
				val requestId = element.id.toString()
				// Any exception thrown inside the coroutine, for example by getImage, marks this
				// request failed.
				val exceptionHandler = CoroutineExceptionHandler { _, _ ->
					target.setFailed(requestId)
				}
				lifecycleOwner.launchWhenResumed(exceptionHandler) {
					target.setLoading(requestId)

					// Thumbnail quality depends on the display mode.
					val thumbnailMode = when (displayMode) {
						FileDisplay.Mode.GRID -> ImageTargetSettings.ThumbnailMode.HIGH_QUALITY
						FileDisplay.Mode.LIST -> ImageTargetSettings.ThumbnailMode.ICON
					}
					// When only useFileAsThumbnail is true, the mode becomes NONE, so GRID still
					// gets no HIGH_QUALITY thumbnail.
					val settings = ImageTargetSettings.EvlevelFileImageTargetSettings(
						name = element.name,
						path = currentPath,
						targetId = target.getTargetId(),
						width = target.getMaxImageWidth(),
						height = target.getMaxImageHeight(),
						thumbnailMode = thumbnailMode.takeIf { fileType.isThumbnailSupported }
							?: ImageTargetSettings.ThumbnailMode.NONE,
						scaleType = ImageTargetSettings.ScaleType.CENTER_CROP,
					)
					// A null drawable is treated as a failure, just as an exception is.
					imageUseCase.getImage(boxId, settings)?.let { drawable ->
						target.setDone(requestId, drawable as Drawable)
					} ?: target.setFailed(requestId)
				}
			} else {
				// Cancels any request still pending for this target before the placeholder
				// replaces it.
				imageUseCase.cancelImageRequest(target.getTargetId(), boxId)
				target.showPlaceholder()
			}
		} ?: run {
			imageUseCase.cancelImageRequest(target.getTargetId(), boxId)
			target.showPlaceholder()
		}
	}
}
