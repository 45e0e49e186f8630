/*
 * Contract between an image loader and a view: size limits, a target id, and per-request callbacks
 * for loading, success, failure and placeholder.
 */
package common.presentation.common.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface ImageTarget {
    fun getMaxImageHeight(): Int

    fun getMaxImageWidth(): Int

    fun getTargetId(): Int

    fun setDone(requestId: String, drawable: Drawable?)
    fun setDone(requestId: String, bitmap: Bitmap?)
    fun setFailed(requestId: String)
    fun setLoading(requestId: String)
    fun showPlaceholder()
}
