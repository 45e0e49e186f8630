/*
 * Keeps a StickyButton anchored to a scrolling view and sets its elevation from whether content
 * remains below the visible area. onLayoutChild measures the button and then calls compute without
 * animation. onNestedScroll calls compute with animation on each vertical nested scroll. compute
 * reserves the button's height as bottom padding on the scrolling view and caches a
 * ScrollingViewWrapper in scrollWrapper. It changes the button only when the result differs from
 * the elevated flag, so repeated calls with the same result leave it alone.
 */
package fr.evlevel.lib.ui.base.layoutbehavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat

import fr.evlevel.lib.ui.base.buttons.StickyButton
import fr.evlevel.lib.ui.core.view.scroll.ScrollingViewWrapper

import kotlin.math.max

/**
 * CoordinatorLayout uses this (Context, AttributeSet) constructor when a behavior is named in a
 * layout attribute; both arguments go unused here.
 */
class StickyButtonLayoutBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>() {

    /**
     * Holds the wrapper for the last scrolling view seen; compute replaces it whenever a different
     * view is passed.
     */
    var scrollWrapper: ScrollingViewWrapper? = null
    /**
     * Records the last applied state: true keeps the button's own elevation, false cancels it with
     * translationZ. Because it starts true, a first compute without overflow flattens the button.
     */
    var elevated = true

    /**
     * The button must be measured first, because its measured height becomes the view's bottom
     * padding so the last content can scroll clear of it.
     */
    fun compute(button: StickyButton, scrollingView: ScrollingView, animate: Boolean) {
        val view = scrollingView as View
        val buttonHeight = button.measuredHeight
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            buttonHeight
        )
        scrollWrapper.let { wrapper ->
            val safe = if (wrapper?.scrollingView == scrollingView) wrapper
            else ScrollingViewWrapper(scrollingView).also { scrollWrapper = it }

            val scrollingView = safe.scrollingView
            val verticalScrollOffset = scrollingView.computeVerticalScrollOffset()
            val verticalScrollExtent = scrollingView.computeVerticalScrollExtent()
            val verticalScrollRange = scrollingView.computeVerticalScrollRange()
            val viewHeight = safe.viewHeight
            // Converts scroll units to pixels of the wrapper's view height; for example,
            // viewHeight 1000 and extent 500 give a scale of 2.
            val scale = viewHeight.toFloat() / verticalScrollExtent
            val bottomOffset = safe.bottomOffset
            val moreCount =
                max(((bottomOffset / scale).toInt() + verticalScrollRange) - verticalScrollExtent, 0)
            val visibleTop = (verticalScrollOffset * scale).toInt()
            // Pixel position of the visible bottom, reduced by the wrapper's top and bottom
            // offsets.
            val visibleBottom = viewHeight + visibleTop - safe.topOffset - bottomOffset
            // True while scaled content reaches past visibleBottom. With scale 1, offset 0,
            // viewHeight 1000, both offsets 0 and range 1500, visibleBottom is 1000 and 1000 -
            // 1500 is negative, so the content overflows. At offset 500, 1500 - 1500 is 0 and it
            // no longer overflows.
            val scrollContentOverflow =
                0 > (visibleTop..visibleBottom).last - (verticalScrollRange * scale).toInt()
            if (elevated != scrollContentOverflow) {
                button.clearAnimation()
                // When content overflows, translationZ 0 keeps the button raised; otherwise a
                // translationZ of minus the elevation brings its total Z to zero.
                val translationZ =
                    if (scrollContentOverflow) 0f
                    else -button.elevation
                if (animate) {
                    button.animate()
                        .translationZ(translationZ)
                        .setUpdateListener {
                            // Refreshes the background on every animation frame so it follows the
                            // changing Z.
                            button.updateBackgroundColor()
                        }
                        .start()
                } else {
                    button.translationZ = translationZ
                }
                // Set at once, even when animating, so a later call made during the animation
                // compares against the target state.
                elevated = scrollContentOverflow
            }
        }
    }

    override fun onLayoutChild(
        layout: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        // Throws ClassCastException if the behavior is attached to a view that is not a
        // StickyButton.
        val button = child as StickyButton
        button.layoutParams.let { layoutParams ->
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                // If the anchor is not found in this layout, the button is neither measured here
                // nor passed to compute.
                layout.findViewById<View?>(layoutParams.anchorId)?.let { anchor ->
                    val layoutHeight = layout.height
                    // WRAP_CONTENT caps the height at the layout's height, MATCH_PARENT takes that
                    // height exactly, and a fixed size is used exactly; the width below follows
                    // the same rule.
                    val heightSpec = when (button.layoutParams.height) {
                        ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(
                            layoutHeight, View.MeasureSpec.AT_MOST
                        )
                        ViewGroup.LayoutParams.MATCH_PARENT -> {
                            View.MeasureSpec.makeMeasureSpec(
                                layoutHeight,
                                View.MeasureSpec.EXACTLY
                            )
                        }
                        else -> {
                            View.MeasureSpec.makeMeasureSpec(
                                button.layoutParams.height,
                                View.MeasureSpec.EXACTLY
                            )
                        }
                    }

                    val layoutWidth = layout.width
                    val widthSpec = when (button.layoutParams.width) {
                        ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(
                            layoutWidth, View.MeasureSpec.AT_MOST
                        )
                        ViewGroup.LayoutParams.MATCH_PARENT -> {
                            View.MeasureSpec.makeMeasureSpec(
                                layoutWidth,
                                View.MeasureSpec.EXACTLY
                            )
                        }
                        else -> {
                            View.MeasureSpec.makeMeasureSpec(
                                button.layoutParams.width,
                                View.MeasureSpec.EXACTLY
                            )
                        }
                    }
                    // Measuring here gives compute a current measuredHeight before it sets the
                    // padding.
                    button.measure(widthSpec, heightSpec)
                    if (anchor is ScrollingView) {
                        compute(button = button, scrollingView = anchor, animate = false)
                    }
                }
            }
        }
        // Returning false lets CoordinatorLayout lay the button out itself, relative to its
        // anchor.
        return false
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val button = child as StickyButton
        // Scrolls from views that are not ScrollingView leave the button unchanged.
        if (target is ScrollingView) {
            compute(button = button, scrollingView = target, animate = true)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        child as StickyButton
        // Accepts only nested scrolls that include the vertical axis, so horizontal-only scrolls
        // never reach onNestedScroll.
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }
}
