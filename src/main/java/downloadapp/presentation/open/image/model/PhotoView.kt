/*
 * Shows one image in a zoomable view and switches between a centered spinner, the image and an
 * error overlay as an image loader reports progress through the ImageTarget callbacks. setLoading
 * records a request id, and setDone and setFailed act only when their id matches it, so results
 * for older requests are ignored. The maximum image size reported to the loader is the view's
 * current width and height, which are zero until the first layout pass.
 */
package downloadapp.presentation.open.image.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible

import common.presentation.common.ui.image.ImageTarget

import fr.evlevel.download.R

/**
 * Frame wrapping a zoomable [com.github.chrisbanes.photoview.PhotoView], with a progress bar
 * and an error overlay driven by the image loading state.
 */
open class PhotoView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0), ImageTarget {
    private lateinit var imageDisplay: com.github.chrisbanes.photoview.PhotoView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorLayout: View
    /**
     * Id of the request still awaited. It is null before any load and after a successful result,
     * so a repeated setDone with the same id does nothing.
     */
    private var imageId: String? = null
    open var placeholder: Drawable? = null

    init {
        // The image view is added first, so the spinner and overlay added after it draw above it
        // in FrameLayout child order.
        imageDisplay = com.github.chrisbanes.photoview.PhotoView(context, attributeSet, 0).apply {
            super.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topMargin = 0
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
                gravity = Gravity.CENTER
            })
        }
        setProgressBar(attributeSet)
        // Inflated without attaching, then added explicitly with match-parent params and hidden
        // until a failure is reported.
        errorLayout = LayoutInflater.from(context).inflate(R.layout.media_player_error_overlay, this, false).apply {
            findViewById<TextView>(R.id.player_error_title).setText(R.string.image_viewer_error_title)
            isVisible = false
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        setPadding(0, 0, 0, 0)
        setBackground(null)
    }

    private fun setProgressBar(attributeSet: AttributeSet?) {
        progressBar = ProgressBar(
            context,
            attributeSet,
            android.R.attr.progressBarStyle
        ).apply {
            super.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = 0
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
                gravity = Gravity.CENTER
            })
        }
    }

    /**
     * This is the laid-out size, so it is zero if a load starts before layout.
     */
    override fun getMaxImageWidth(): Int =
        width

    override fun getMaxImageHeight(): Int =
        height

    override fun getTargetId(): Int =
        hashCode()

    /**
     * Wraps the bitmap with this view's resources and delegates, so both overloads share the same
     * request-id check.
     */
    final override fun setDone(requestId: String, bitmap: Bitmap?) {
        setDone(requestId, BitmapDrawable(resources, bitmap))
    }

    final override fun setDone(requestId: String, drawable: Drawable?) {
        // Only the pending request counts. For example, after setLoading("a") and then
        // setLoading("b"), a late setDone("a") is dropped. Clearing imageId afterwards makes
        // further callbacks for "b" no-ops.
        if (requestId == imageId) {
            errorLayout.isVisible = false
            progressBar.isVisible = false
            imageDisplay.isVisible = true
            imageDisplay.setImageDrawable(drawable)
            imageId = null
        }
    }

    /**
     * Unlike setDone, this keeps imageId set, so a later setDone for the same id still replaces
     * the error with the image.
     */
    override fun setFailed(requestId: String) {
        if (requestId == imageId) {
            progressBar.isVisible = false
            imageDisplay.isVisible = false
            errorLayout.isVisible = true
        }
    }

    /**
     * Always switches to the spinner and takes over the pending id, which makes any earlier
     * request stale.
     */
    override fun setLoading(requestId: String) {
        progressBar.isVisible = true
        imageDisplay.isVisible = false
        errorLayout.isVisible = false
        imageId = requestId
    }

    /**
     * Only swaps the drawable and leaves visibility unchanged, so it isn't seen while the spinner
     * or the error overlay is showing.
     */
    final override fun showPlaceholder() {
        imageDisplay.setImageDrawable(placeholder)
    }

    /**
     * Tap coordinates are dropped, and the tap is reported as a click on this frame rather than on
     * the inner view.
     */
    fun setOnImageClickListener(listener: View.OnClickListener) {
        imageDisplay.setOnPhotoTapListener { _, _, _ -> listener.onClick(this) }
    }
}
