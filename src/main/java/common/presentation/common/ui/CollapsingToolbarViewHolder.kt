package common.presentation.common.ui

import android.view.View
import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.core.view.appbar.StatefullAppBarLayout

/**
 * Keeps nested scrolling of the content under a collapsing app bar in step with the app bar state,
 * the content's layout and the list's item animations.
 */
class CollapsingToolbarViewHolder(
    appBarLayout: StatefullAppBarLayout,
    scrollView: NestedScrollView,
    list: RecyclerView,
) {

    init {
        appBarLayout.listeners.add { _, state -> computeNestedScroll(scrollView, state) }
        scrollView.addOnLayoutChangeListener(CollapsingToolbarLayoutListener(appBarLayout, scrollView))
        list.itemAnimator = CollapsingToolbarItemAnimator(appBarLayout, scrollView)
    }

    companion object {
        /**
         * Nested scrolling stays enabled while the app bar is collapsed or while the content is
         * taller than its viewport.
         */
        @JvmStatic
        fun computeNestedScroll(view: ScrollingView, state: StatefullAppBarLayout.State) {
            // Nested scrolling is on if the content overflows its viewport. For example, extent
            // 800 and range 1200 enable it even while the app bar is expanded.
            val enabled = state == StatefullAppBarLayout.State.COLLAPSED ||
                view.computeVerticalScrollExtent() < view.computeVerticalScrollRange()
            (view as View).isNestedScrollingEnabled = enabled
        }
    }
}
