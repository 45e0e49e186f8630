/*
 * Reads the top and bottom padding and the measured height of a ScrollingView once, when the
 * wrapper is built.
 */
package fr.evlevel.lib.ui.core.view.scroll

import android.view.View
import androidx.core.view.ScrollingView

class ScrollingViewWrapper constructor(val scrollingView: ScrollingView) {
    /**
     * The cast throws if the ScrollingView is not a View.
     */
    val bottomOffset: Int = (scrollingView as View).let {
        it.paddingBottom
    }
    val topOffset: Int = (scrollingView as View).let {
        it.paddingTop
    }
    val viewHeight = (scrollingView as View).measuredHeight
}
