/*
 * Material shapeable image view that acts as an image-loader target. Every ImageTarget call except
 * getTargetId is delegated to an ImageTargetHandler that wraps the view itself. Placeholder and
 * fade settings are read once from XML attributes during construction. The placeholder property
 * passes straight through to the handler, so setting it later changes what setLoading and
 * showPlaceholder display.
 */
package common.presentation.common.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView

import fr.evlevel.download.R

class ShapeableTargetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ShapeableImageView(context, attrs, 0), ImageTarget {
    private val targetHandler: ImageTargetHandler = ImageTargetHandler(this)

    var placeholder: Drawable?
        get() = targetHandler.placeholder
        set(value) {
            targetHandler.placeholder = value
        }

    init {
        // The fade flag defaults to true.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShapeableTargetImageView,
            0,
            0
        ).apply {
            // The placeholder stays null when the attribute is absent, and the typed array is
            // recycled as soon as both values are read.
            placeholder = getDrawable(R.styleable.ShapeableTargetImageView_placeholder)
            targetHandler.fadeEnabled = getBoolean(R.styleable.ShapeableTargetImageView_fadeEnabled, true)
            recycle()
        }
    }

    override fun getMaxImageHeight(): Int {
        return targetHandler.getMaxImageHeight()
    }

    override fun getMaxImageWidth(): Int {
        return targetHandler.getMaxImageWidth()
    }

    /**
     * Returns the view's own hash rather than the handler's, so the id follows this view instance.
     */
    override fun getTargetId(): Int {
        return this.hashCode()
    }

    override fun setDone(requestId: String, drawable: Drawable?) {
        targetHandler.setDone(requestId, drawable)
    }

    override fun setDone(requestId: String, bitmap: Bitmap?) {
        targetHandler.setDone(requestId, bitmap)
    }

    override fun setFailed(requestId: String) {
        targetHandler.setFailed(requestId)
    }

    override fun setLoading(requestId: String) {
        targetHandler.setLoading(requestId)
    }

    override fun showPlaceholder() {
        targetHandler.showPlaceholder()
    }
}
