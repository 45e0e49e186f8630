/*
 * Shows the given bar when a view this listener is registered on attaches, after removing itself
 * from attachedView.
 */
package fr.evlevel.lib.ui.core.view.progress

import android.view.View

class ShowOnAttachListener(val attachedView: View, val bar: HiddenContentLoadingProgressBar) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        bar.show()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
