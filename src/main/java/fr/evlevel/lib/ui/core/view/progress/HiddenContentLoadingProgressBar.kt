package fr.evlevel.lib.ui.core.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar

class HiddenContentLoadingProgressBar(context: Context, attrs: AttributeSet?) :
    ContentLoadingProgressBar(context, attrs) {

    private var hidePending = false

    init {
        // Start hidden; the base class applies it one action later
        super.hide()
    }

    /**
     * If not yet attached, hiding waits for attach, so the view ends up hidden once it is in a
     * window, unless show() is called before then. Each early call adds another listener.
     */
    override fun hide() {
        if (ViewCompat.isAttachedToWindow(this)) {
            // Default behavior
            super.hide()
        } else {
            // Hide it once the view is attached
            hidePending = true
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed first so this listener hides only on the first attach.
                    removeOnAttachStateChangeListener(this)
                    if (hidePending) {
                        hidePending = false
                        super@HiddenContentLoadingProgressBar.hide()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    override fun show() {
        hidePending = false
        super.show()
    }
}
