/*
 * Recomputes the scroll view's nested scrolling whenever the list finishes animating an item,
 * using the app bar's current state. Item additions and removals change the content height, which
 * decides whether the content still overflows its viewport.
 */
package common.presentation.common.ui

import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.core.view.appbar.StatefullAppBarLayout

/**
 * Re-evaluates nested scrolling of the scroll view each time an item animation finishes.
 */
class CollapsingToolbarItemAnimator(
    private val appBarLayout: StatefullAppBarLayout,
    view: NestedScrollView
) : DefaultItemAnimator() {

    /**
     * Kept as the ScrollingView interface because computeNestedScroll reads the scroll extent and
     * range through it.
     */
    private val scrollView: ScrollingView = view

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        val currentState = appBarLayout.currentState
        CollapsingToolbarViewHolder.computeNestedScroll(scrollView, currentState)
    }
}
