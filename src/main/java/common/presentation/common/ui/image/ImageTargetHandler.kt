/*
 * Drives an ImageView for an image loader while holding it only through a weak reference, so the
 * handler does not keep the view alive. setLoading records the current request id and shows the
 * placeholder when that id changes. setDone applies a result only if its id still matches, so
 * results from older requests are dropped. When fading is on, the new image cross-fades from the
 * drawable applied last.
 */
package common.presentation.common.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

import java.lang.ref.WeakReference

class ImageTargetHandler(view: ImageView) : ImageTarget {
    private val _view: WeakReference<ImageView> = WeakReference(view)
    var placeholder: Drawable? = null
    var fadeEnabled: Boolean = false
    private var imageId: String? = null
    private var currentDrawable: Drawable? = null

    /**
     * Throws once the view has been collected, so any method that touches the view fails after
     * release instead of doing nothing.
     */
    private val view: ImageView
        get() = _view.get() ?: throw IllegalStateException("View has been released")

    override fun getTargetId(): Int {
        return this.hashCode()
    }

    override fun getMaxImageHeight(): Int {
        return view.measuredHeight
    }

    override fun getMaxImageWidth(): Int {
        return view.measuredWidth
    }

    override fun setDone(requestId: String, drawable: Drawable?) {
        if (requestId == imageId) {
            if (fadeEnabled && view.drawable != null) {
                // Fades from the drawable this handler applied last, falling back to whatever the
                // view shows, over 250 ms.
                val fromDrawable = currentDrawable ?: view.drawable
                val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, drawable))
                view.setImageDrawable(transitionDrawable)
                transitionDrawable.startTransition(250)
            } else {
                view.setImageDrawable(drawable)
            }
            currentDrawable = drawable
        }
    }

    override fun setDone(requestId: String, bitmap: Bitmap?) {
        val drawable = BitmapDrawable(view.resources, bitmap)
        setDone(requestId, drawable)
    }

    override fun setFailed(requestId: String) {
        // Do nothing
    }

    override fun setLoading(requestId: String) {
        // Repeating the same id keeps the image already shown instead of flashing the placeholder
        // again.
        if (imageId != requestId) {
            view.setImageDrawable(placeholder)
            currentDrawable = view.drawable
        }
        imageId = requestId
    }

    override fun showPlaceholder() {
        view.setImageDrawable(placeholder)
    }
}
