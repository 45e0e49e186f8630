/*
 * Draws a row of dots below a horizontal RecyclerView, one per adapter item, and cross-fades each
 * dot between the inactive and active drawables according to the scroll position. getItemOffsets
 * reserves room at the bottom of every item. onDrawOver centres the row, turns the scroll state
 * into a fraction between 0 and 1, and gives each dot a pair of alphas derived from that fraction.
 */
package fr.evlevel.lib.ui.core.view.list.decorator

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DotsIndicatorDecoration(
    private val indicatorHorizontalPadding: Float,
    private val indicatorVerticalPadding: Float,
    private val indicatorSize: Float,
    private val inactiveDrawable: Drawable? = null,
    private val activeDrawable: Drawable? = null,
) : RecyclerView.ItemDecoration() {

    /**
     * Reused on every draw instead of being allocated per frame.
     */
    private val indicatorBounds = RectF()
    private val dotBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The bottom offset is the dot size plus the vertical padding; the other sides come from
        // super.
        outRect.bottom = indicatorSize.toInt() + indicatorVerticalPadding.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount: Int = adapter.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = indicatorSize * itemCount.toFloat()
        // Example: 3 items of size 10 with padding 6 give 30 + 12 = 42 wide, starting at (parent
        // width − 42) / 2.
        val paddingBetweenItems = maxOf(0, itemCount - 1) * indicatorHorizontalPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // place at the bottom of the list
        val indicatorPosY = parent.height - indicatorSize

        // The fraction uses the far edge of the viewport: with range 300, extent 100 and offset 0
        // it is 0.333, and it reaches 1 at the end.
        val scroll = (parent.computeHorizontalScrollOffset() + parent.computeHorizontalScrollExtent()).toFloat() / parent.computeHorizontalScrollRange().toFloat()

        indicatorBounds.set(
            indicatorStartX,
            indicatorPosY,
            indicatorTotalWidth + indicatorStartX,
            indicatorSize + indicatorPosY,
        )

        if (itemCount == 0) {
            return
        }
        val itemWidth = indicatorBounds.height()
        // Dots are square with side indicatorSize, and itemOffset centres each dot in its width /
        // itemCount slot; with the numbers above the offset is (42 / 3 − 10) / 2 = 2.
        val itemOffset = (indicatorBounds.width() / itemCount.toFloat() - itemWidth) / 2f
        var left = indicatorBounds.left + itemOffset
        val top = indicatorBounds.top
        for (pager in 0 until itemCount) {
            val start = pager.toFloat() / itemCount.toFloat()
            val middle = start + (1f / itemCount.toFloat())
            val end = middle + (1f / itemCount.toFloat())
            // active rises from 0 to 1 over [start, middle] and falls back over [middle, end],
            // each 1/N wide; with N = 3 and scroll 0.5, dots 0 and 1 both get 0.5.
            val active = if (scroll < start) {
                0f
            } else if (start <= scroll && scroll <= middle) {
                (scroll - start) / (1f / itemCount.toFloat())
            } else if (middle <= scroll && scroll <= end) {
                1 - ((scroll - middle) / (1f / itemCount.toFloat()))
            } else {
                0f
            }
            val inactive = 1f - active

            // Bounds of the current dot, drawn with opacities from the active ratio
            val right = left + itemWidth
            val bottom = top + itemWidth.toFloat()
            dotBounds.set(
                left.toInt(),
                top.toInt(),
                right.toInt(),
                bottom.toInt(),
            )
            // Both drawables share the same bounds and the active one is drawn on top, so their
            // alphas add up to about 255.
            inactiveDrawable?.let {
                it.alpha = (255f * inactive).toInt()
                it.bounds = dotBounds
                it.draw(c)
            }
            activeDrawable?.let {
                it.alpha = (255f * active).toInt()
                it.bounds = dotBounds
                it.draw(c)
            }

            // Increase the position of the next item with the current item size + padding
            left += itemWidth + (2f * itemOffset)
        }
    }
}
