package fr.evlevel.lib.ui.core.view.list.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid of [spanCount] columns: [spacing] pixels between
 * columns, at both edges and under each row. Items whose view type is in noDecorationViewTypes
 * (full width rows, list rows) get none.
 */
class GridItemDecorationSpacing(
    private val spanCount: Int,
    private val spacing: Int,
    private val noDecorationViewTypes: IntArray,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = position.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { parent.adapter?.getItemViewType(it) }
        val layoutParams = view.layoutParams
        if (viewType == null || viewType in noDecorationViewTypes || layoutParams !is GridLayoutManager.LayoutParams) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val column = layoutParams.spanIndex
        // Each column gets spacing / spanCount less on its left than the previous one, so that
        // all the cells keep the same width.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = 0
        outRect.bottom = spacing
    }
}
