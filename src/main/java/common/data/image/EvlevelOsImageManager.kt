/*
 * Loads images for a box through the box's file service and turns its callback-based ImageTarget
 * into a suspending call. Both loading and cancellation reach the service through files().
 * getImage builds a target whose callbacks resume a continuation, maps the settings into loading
 * parameters, then starts a lazily created load job only after the continuation exists.
 * cancelImageLoading cancels the job of a request the service tracks by id.
 */
package common.data.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.image.model.ImageTargetSettings
import common.domain.image.repository.ImageManager

import fr.evlevel.android.fbxosapi.core.image.ImageLoadingParams
import fr.evlevel.android.fbxosapi.core.image.ImageTarget
import fr.evlevel.android.fbxosapi.service.EvlevelOsFileService
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class EvlevelOsImageManager(val context: Context, val preferences: FbxConfigurationRepository) : ImageManager {
    /**
     * Each call reloads the stored configuration for boxId and calls checkInit before asking for
     * the component.
     */
    fun files(boxId: String): EvlevelOsFileService {
        val configuration = preferences.loadBoxConfiguration(boxId)
        EvlevelOsService.checkInit()
        return EvlevelOsService.getComponent(configuration).files()
    }

    /**
     * If no request is stored under id, or its job is null, nothing happens.
     */
    override fun cancelImageLoading(boxId: String, id: Int) {
        files(boxId)
            .requests[id]
            ?.run { job?.cancel() }
    }


    override suspend fun getImage(boxId: String, settings: ImageTargetSettings.EvlevelFileImageTargetSettings): Drawable? {
        // Set once the caller suspends; the target resumes it when the image is ready
        var continuation: CancellableContinuation<Drawable?>? = null
        // onLoading is ignored, so the caller stays suspended until onError or onDone resumes it
        // once.
        val imageTarget = object : ImageTarget(settings.targetId) {
            override fun onLoading() {
            }

            override fun onError(errorDrawable: Drawable?) {
                continuation?.resume(errorDrawable)
            }

            override fun onDone(bitmap: Bitmap?) {
                // A null bitmap resumes the caller with null rather than with a drawable.
                continuation?.resume(bitmap ?.let { BitmapDrawable(context.resources, it)})
            }
        }
        val imageLoadingParams = settings.run {
            ImageLoadingParams(
                placeHolderResource,
                errorResource,
                when (thumbnailMode) {
                    ImageTargetSettings.ThumbnailMode.ICON -> ImageLoadingParams.ThumbnailMode.icon
                    // HIGH_QUALITY asks for 720p thumbnails; NONE passes no thumbnail mode.
                    ImageTargetSettings.ThumbnailMode.HIGH_QUALITY -> ImageLoadingParams.ThumbnailMode.`_720p`
                    ImageTargetSettings.ThumbnailMode.NONE -> null
                },
                width to height,
                when (scaleType) {
                    ImageTargetSettings.ScaleType.CENTER_CROP -> ImageLoadingParams.ScaleType.CENTER_CROP
                    ImageTargetSettings.ScaleType.CENTER_INSIDE -> ImageLoadingParams.ScaleType.CENTER_INSIDE
                },
                false)
        }
        // The load runs on Dispatchers.Default, and the caller resumes with whatever drawable the
        // target delivers.
        return withContext(Dispatchers.Default) {
            // LAZY start keeps the load from running before continuation is assigned; a callback
            // firing earlier would find it null, and the caller would stay suspended.
            val loadJob = launch(start = CoroutineStart.LAZY) {
                when (val imageSettings: ImageTargetSettings = settings) {
                    is ImageTargetSettings.EvlevelFileImageTargetSettings ->
                        files(boxId).loadImage(imageSettings.path + "/" + imageSettings.name, imageTarget, imageLoadingParams)
                    is ImageTargetSettings.UrlImageTargetSettings ->
                        files(boxId).loadImageInternal(null, imageTarget, imageLoadingParams)
                    else -> Unit
                }
            }
            suspendCancellableCoroutine {
                continuation = it
                loadJob.start()
            }
        }
    }


}
