/*
 * Shows a RecyclerView adapter's items as child views of a ConstraintLayout placed by a Flow
 * helper, without a RecyclerView. An adapter observer queues each range notification as a
 * DataChange and posts one processChanges run on the main looper. That run replays the queue in
 * order and calls add, remove or a rebind for each change. Three lists must stay aligned by
 * position: viewHolders, the container children after indexOffset, and the Flow's referencedIds.
 * Only notifications that arrive after construction create views.
 */
package fr.evlevel.lib.ui.core.view.list

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import common.presentation.common.ui.bottomsheet.ui.ActionPickerAdapter

class FlowAdapterWrapper<T : RecyclerView.ViewHolder>(
    private val flow: Flow,
    private val container: ConstraintLayout,
    adapter: ActionPickerAdapter,
) {
    /**
     * One queued range notification: position is the first adapter position and count is the
     * number of items; Move also carries the target position.
     */
    interface DataChange {
        val position: Int
        val count: Int

        class Insert(override val position: Int, override val count: Int) : DataChange
        class Remove(override val position: Int, override val count: Int) : DataChange
        class Change(override val position: Int, override val count: Int) : DataChange
        class Move(override val position: Int, override val count: Int, val toPosition: Int) : DataChange
    }

    /**
     * The cast is not checked, so T is assumed to be the holder type this adapter creates.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: RecyclerView.Adapter<T> = adapter as RecyclerView.Adapter<T>
    /**
     * Holders in adapter order, so index i holds the holder for item i.
     */
    private val viewHolders = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Children the container already had at construction; item views go after them, so item 0 with
     * two existing children sits at child index 2.
     */
    private val indexOffset = container.childCount
    private val pendingActions = ArrayList<DataChange>()
    private val handler = Handler(Looper.getMainLooper())

    init {
        adapter.registerAdapterDataObserver(DataObserver())
    }

    private inner class DataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Only range notifications are handled
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            pendingActions.add(DataChange.Change(positionStart, itemCount))
            // Dropping pending callbacks before posting merges a burst of notifications into a
            // single processChanges run, while the queue still keeps every change.
            handler.removeCallbacksAndMessages(null)
            handler.post(::processChanges)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            pendingActions.add(DataChange.Insert(positionStart, itemCount))
            handler.removeCallbacksAndMessages(null)
            handler.post(::processChanges)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            pendingActions.add(DataChange.Move(fromPosition, itemCount, toPosition))
            handler.removeCallbacksAndMessages(null)
            handler.post(::processChanges)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            pendingActions.add(DataChange.Remove(positionStart, itemCount))
            handler.removeCallbacksAndMessages(null)
            handler.post(::processChanges)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun processChanges() {
        // Changes are applied in the order they were notified
        val items = pendingActions.toList()
        // The queue is copied and then cleared, so notifications queued during the replay wait for
        // the next posted run instead of altering this loop.
        pendingActions.clear()
        for (item in items) {
            when (item) {
                is DataChange.Change -> {
                    // Rebinds existing holders in place, so every position in the range must
                    // already be in viewHolders.
                    for (i in 0 until item.count) {
                        val position = item.position + i
                        adapter.bindViewHolder(viewHolders[position] as T, position)
                    }
                }
                is DataChange.Insert -> {
                    for (i in 0 until item.count) {
                        // Successive positions: Insert(3, 2) adds item 3 and then item 4, and each
                        // add shifts later entries right.
                        add(item.position + i)
                    }
                }
                is DataChange.Remove -> {
                    for (i in 0 until item.count) {
                        // The same index every time because each removal shifts later items down:
                        // Remove(3, 2) removes index 3 twice, dropping the original items 3 and 4.
                        remove(item.position)
                    }
                }
                is DataChange.Move -> {
                    // The holder list, the container children and the Flow ids are reordered
                    // together. The Flow lays out by referencedIds order.
                    viewHolders.add(item.toPosition, viewHolders.removeAt(item.position))
                    // The child is read before its removal so that the same view can be added
                    // again at the target index.
                    val child = container.getChildAt(indexOffset + item.position)
                    container.removeViewAt(indexOffset + item.position)
                    container.addView(child, indexOffset + item.toPosition)
                    val ids = flow.referencedIds.toMutableList()
                    val id = ids.removeAt(item.position)
                    ids.add(item.toPosition, id)
                    // Assigning the edited copy is what updates the Flow; the array is not edited
                    // in place.
                    flow.referencedIds = ids.toIntArray()
                }
            }
        }
    }

    /**
     * Creates and binds a holder for the adapter position, then inserts it into the three aligned
     * lists at that same position.
     */
    private fun add(position: Int) {
        val viewHolder = adapter.createViewHolder(container, adapter.getItemViewType(position))
        adapter.bindViewHolder(viewHolder, position)

        // The Flow references views by id, so each new item view is given a fresh id.
        val childId = ViewCompat.generateViewId()
        viewHolder.itemView.id = childId
        container.addView(viewHolder.itemView, indexOffset + position)
        viewHolders.add(position, viewHolder)

        val ids = flow.referencedIds.toMutableList()
        ids.add(position, childId)
        flow.referencedIds = ids.toIntArray()
    }

    @Suppress("UNCHECKED_CAST")
    private fun remove(position: Int) {
        // Takes the holder out and lets the adapter release it, then drops its view and Flow id at
        // the same position.
        val holder = viewHolders.removeAt(position)
        adapter.onViewRecycled(holder as T)
        container.removeViewAt(indexOffset + position)

        val ids = flow.referencedIds.toMutableList()
        ids.removeAt(position)
        flow.referencedIds = ids.toIntArray()
    }
}
