/*
 * A vertical divider decoration that skips items whose view type is listed in
 * noDecorationViewTypes, can skip the last item and can add a divider above the first item.
 * Offsets and drawing both rely on isDecorated, and an item keeps its offsets only when both it
 * and the next item are decorated. Dividers are inset by _spacingPx and, while animate is true,
 * follow the child's translationY and alpha.
 */
package fr.evlevel.lib.ui.core.view.list.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.download.R

/**
 * When noDecorationViewTypes is null, every item gets the superclass offsets, but drawing still
 * goes through isDecorated.
 */
class DividerItemDecorationSpacing(
    private val context: Context,
    private val noDecorationViewTypes: IntArray?
) : DividerItemDecoration(context, VERTICAL) {
    /**
     * When true, an extra divider is drawn at the top of the item at position 0.
     */
    var decorateHeader: Boolean = false
    /**
     * When false, the last item counts as undecorated.
     */
    var decorateFooter: Boolean = true
    private var animate: Boolean = true

    private var _orientation = VERTICAL
    private var _spacingPx = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (noDecorationViewTypes == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        var keepOffsets = isDecorated(parent.getChildAdapterPosition(view), parent)
        if (keepOffsets) {
            // The last item always ends with zero offsets here, because position + 1 is out of
            // range; an item followed by an excluded view type also gets zero offsets.
            keepOffsets = isDecorated(parent.getChildAdapterPosition(view) + 1, parent)
            if (keepOffsets) {
                super.getItemOffsets(outRect, view, parent, state)
                return
            }
        }
        outRect.set(0, 0, 0, 0)
    }

    @Suppress("SameParameterValue")
    private fun isDecorated(position: Int, parent: RecyclerView): Boolean {
        val itemCount = parent.adapter?.itemCount ?: 0
        // Out of range, including -1 for a detached view, or no adapter at all (count 0), means
        // undecorated.
        if (position < 0 || position >= itemCount) {
            return false
        }

        val viewType = parent.adapter?.getItemViewType(position) ?: 0
        // The == true check turns a null array into false.
        val ignoreViewType = noDecorationViewTypes?.any { viewType == it } == true
        val ignoreFooter = position == itemCount - 1 && !decorateFooter
        return !ignoreViewType && !ignoreFooter
    }

    private fun drawHorizontalDivider(divider: Drawable, view: View, left: Int, right: Int, canvas: Canvas, position: Int) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        // The position argument picks the edge: 1 means the child's top plus its top margin, and
        // anything else means its bottom plus its bottom margin.
        val top = if (position == 1) {
            view.top + params.topMargin
        } else {
            view.bottom + params.bottomMargin
        }
        val finalTop = if (animate) {
            top + view.translationY.toInt()
        } else {
            top
        }
        val finalBottom = finalTop + divider.intrinsicHeight
        // In VERTICAL both sides are inset by the spacing; otherwise the top is pushed down by the
        // spacing and only the right side is inset.
        if (_orientation == VERTICAL) {
            divider.setBounds(left + _spacingPx, finalTop, right - _spacingPx, finalBottom)
        } else {
            divider.setBounds(left, finalTop + _spacingPx, right - _spacingPx, finalBottom)
        }
        if (animate) {
            // The divider's alpha is scaled from the child's alpha, so it fades along with item
            // animations.
            divider.alpha = (view.alpha * 254).toInt()
        }
        divider.draw(canvas)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The header line is drawn only when the child bound to position 0 is on screen and
        // decorated.
        if (decorateHeader && parent.childCount > 0 && isDecorated(0, parent)) {
            for (child in parent.children) {
                if (parent.getChildAdapterPosition(child) != 0) {
                    continue
                }
                drawHorizontalDivider(divider, child, left, right, c, 1)
            }
        }
        // Each decorated child gets a divider along its bottom edge.
        for (child in parent.children) {
            if (!isDecorated(parent.getChildAdapterPosition(child), parent)) {
                continue
            }
            drawHorizontalDivider(divider, child, left, right, c, 2)
        }
    }

    override fun setDrawable(drawable: Drawable) {
        super.setDrawable(drawable)
        // Setting a drawable resets the spacing to the dimension resource, so setSpacing must be
        // called after setDrawable to take effect.
        _spacingPx = context.resources.getDimension(R.dimen.list_divider_margins).toInt()
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        // Kept locally for choosing bounds in drawHorizontalDivider.
        _orientation = orientation
    }

    /**
     * The inset of the divider from each side, in pixels.
     */
    fun setSpacing(spacingPx: Int) {
        _spacingPx = spacingPx
    }
}
