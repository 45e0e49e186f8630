package fr.evlevel.android.fbxosapi.service

import android.net.Uri
import android.util.Base64

import com.squareup.picasso.Picasso

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.image.ImageLoadingParams
import fr.evlevel.android.fbxosapi.core.image.ImageTarget
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads images of the files on the box, through the box's Picasso (its client sends the session).
 */
class EvlevelOsFileService(
    private val picasso: Picasso,
    private val configuration: FbxConfiguration,
    private val logger: FbxLogger
) {
    /**
     * One image load; cancelling its job drops the load.
     */
    class ImageRequest(val target: ImageTarget) {
        var job: Job? = null
    }

    /**
     * Loads under way, by target id: a new load for a target replaces its previous one.
     */
    val requests = ConcurrentHashMap<Int, ImageRequest>()

    /**
     * Loads the file at this box path, or the thumbnail of it that the params ask for.
     */
    fun loadImage(path: String, target: ImageTarget, params: ImageLoadingParams) {
        // The path is base64 as in the other file calls, percent-encoded to sit in the URL
        val encodedPath = Uri.encode(Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP))
        val thumbnail = params.thumbnailMode?.let { "?thumbnail=${it.name.removePrefix("_")}" } ?: ""
        loadImageInternal("${configuration.apiUrl}dl/$encodedPath$thumbnail", target, params)
    }

    /**
     * Loads the image at this URL; a null URL fails the load.
     */
    fun loadImageInternal(url: String?, target: ImageTarget, params: ImageLoadingParams) {
        requests.remove(target.id)?.job?.cancel()
        val request = ImageRequest(target)
        requests[target.id] = request
        target.onLoading()
        request.job = CoroutineScope(Dispatchers.IO).launch {
            val bitmap = try {
                picasso.load(url).apply {
                    val (width, height) = params.size
                    if (width > 0 && height > 0) {
                        resize(width, height)
                        when (params.scaleType) {
                            ImageLoadingParams.ScaleType.CENTER_CROP -> centerCrop()
                            ImageLoadingParams.ScaleType.CENTER_INSIDE -> centerInside()
                        }
                        if (params.onlyScaleDown) onlyScaleDown()
                    }
                }.get()
            } catch (e: IOException) {
                logger.w(TAG, "Image load failed: $url ($e)")
                null
            }
            requests.remove(target.id, request)
            withContext(Dispatchers.Main) {
                if (isActive) {
                    if (bitmap != null) target.onDone(bitmap) else target.onError(null)
                }
            }
        }
    }

    private companion object {
        private const val TAG = "EvlevelOsFileService"
    }
}
