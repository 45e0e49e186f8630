/*
 * A layout listener that fires once. After the scroll view's next layout it unregisters itself,
 * then reruns the nested-scroll rule with the app bar's current state. At that point the content
 * has been measured, so the scroll extent and range it compares are up to date.
 */
package common.presentation.common.ui

import android.view.View
import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import fr.evlevel.lib.ui.core.view.appbar.StatefullAppBarLayout

/**
 * Re-evaluates nested scrolling of the scroll view once, after the next layout.
 */
class CollapsingToolbarLayoutListener(
    private val appBarLayout: StatefullAppBarLayout,
    view: NestedScrollView
) : View.OnLayoutChangeListener {

    private val scrollView: ScrollingView = view

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering before doing the work makes this run only once. If it stayed registered,
        // it would recompute on every later layout pass.
        view.removeOnLayoutChangeListener(this)
        val currentState = appBarLayout.currentState
        CollapsingToolbarViewHolder.computeNestedScroll(scrollView, currentState)
    }
}
