/*
 * A RecyclerView that, while its over-scroll mode is OVER_SCROLL_IF_CONTENT_SCROLLS, replaces that
 * mode after each layout with ALWAYS or NEVER, depending on whether the content is larger than its
 * viewport. When nested, the sizes come from the nearest ancestor that implements ScrollingView
 * rather than from this view. setOverScrollMode keeps the override flag in step with the mode the
 * caller chose, and adjustments go through super so they leave the flag set.
 */
package fr.evlevel.lib.ui.core.view.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ScrollingView
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.R as LibR

class OverScrollingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs, R.attr.recyclerViewStyle) {
    private var isNested: Boolean

    /**
     * True when the mode in force during construction is OVER_SCROLL_IF_CONTENT_SCROLLS.
     */
    private var overrideOverScrollMode = overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS

    init {
        // isNested is read from the styleable at index 1 and defaults to false.
        val attributes = context.theme.obtainStyledAttributes(attrs, LibR.styleable.OverscrollingRecyclerView, R.attr.recyclerViewStyle, 0)
        // isNested
        isNested = attributes.getBoolean(1, false)
        attributes.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only adjust the mode while it is set to OVER_SCROLL_IF_CONTENT_SCROLLS
        if (overrideOverScrollMode) {
            if (isNested) {
                // With no ScrollingView ancestor the mode is left as it is.
                findParentScrollingView(this)?.let {
                    adjustOverscrollMode(it)
                }
            } else {
                adjustOverscrollMode(this)
            }
        }
    }

    private fun adjustOverscrollMode(scrollingView: ScrollingView) {
        // Enable over scroll only if the content can scroll
        val scrollEnabled = scrollingView.computeVerticalScrollRange() > scrollingView.computeVerticalScrollExtent() ||
            scrollingView.computeHorizontalScrollRange() > scrollingView.computeHorizontalScrollExtent()

        // Calling super skips the override below, so the flag stays true and the check runs again
        // on the next layout.
        super.setOverScrollMode(
            if (scrollEnabled) {
                OVER_SCROLL_ALWAYS
            } else {
                OVER_SCROLL_NEVER
            }
        )
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)
        overrideOverScrollMode = overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    fun setNested(nested: Boolean) {
        // Takes effect at the next layout.
        isNested = nested
    }

    companion object {
        private fun findParentScrollingView(view: View): ScrollingView? {
            // Climbs parents until one implements ScrollingView; a parent that is not a View ends
            // the search with null.
            return when (val parent = view.parent) {
                is ScrollingView -> parent
                is View -> findParentScrollingView(parent)
                else -> null
            }
        }
    }
}
