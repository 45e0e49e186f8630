/*
 * Binds a debug row to its title, description and a drop-down of choices. The row reports to the
 * listener in three cases: a choice is picked, a touch goes down on an ACTION row's drop-down, or
 * the whole row is clicked. Holders are reused, so every bind first clears what an earlier item
 * set up before attaching new listeners.
 */
package common.presentation.debug.ui

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import common.presentation.debug.model.DebugListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.DebugListItemBinding

class DebugItemViewHolder(override val containerView: View) : ItemViewHolder<DebugListItem>(containerView) {

    override fun bind(item: DebugListItem, listener: ((View, DebugListItem) -> Unit)?) {
        // Reuse the binding cached on the view, or create and cache it
        val binding = containerView.getTag(R.id.view_binding) as? DebugListItemBinding
            ?: DebugListItemBinding.bind(containerView).also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            debugTitle.text = item.title
            debugDesc.text = item.description

            with(debugDropDown) {
                visibility = if (item.noValueDisplay) View.GONE else View.VISIBLE
                // The old listener and adapter are removed first. Otherwise, swapping the adapter
                // or selection would report the previous item's callback with the new positions.
                onItemSelectedListener = null
                adapter = null
                if (!item.noValueDisplay) {
                    adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        item.values
                    )

                    // indexOf gives -1 when value is not among values, so the selection falls back
                    // to 0. For example, values ["a","b"] with value "c" selects "a".
                    setSelection(item.values.indexOf(item.value).takeIf { it >= 0 } ?: 0)

                    // Rows are immutable, so a pick is reported as a copy of the item with value
                    // replaced by the chosen entry and every other field kept.
                    val localListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            listener?.run {
                                this(
                                    debugDropDown,
                                    DebugListItem(
                                        customIndex = item.customIndex,
                                        title = item.title,
                                        description = item.description,
                                        value = item.values[position],
                                        values = item.values,
                                        request = item.request,
                                        noValueDisplay = item.noValueDisplay,
                                    )
                                )
                            }
                        }

                        // With no selection, the unchanged item is reported.
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            listener?.run {
                                this(debugDropDown, item)
                            }
                        }
                    }

                    // The selection listener is attached at once only if the spinner already has a
                    // settled layout. Otherwise attaching waits for the next layout pass, after
                    // the selection above is applied.
                    if (debugDropDown.isLaidOut && !debugDropDown.isLayoutRequested) {
                        onItemSelectedListener = localListener
                    } else {
                        debugDropDown.addOnLayoutChangeListener(object :
                            View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // The layout listener is one-shot: it removes itself so later
                                // layouts do not reattach anything.
                                v.removeOnLayoutChangeListener(this)
                                onItemSelectedListener = localListener
                            }
                        })
                    }
                }
            }

            // ACTION rows report the original item as soon as a touch goes down on the drop-down.
            if (item.request == DebugListItem.Request.ACTION) {
                debugDropDown.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (v == debugDropDown && event.action == MotionEvent.ACTION_DOWN) {
                            listener?.run {
                                this(this@with.debugDropDown, item)
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the spinner still
                        // handles it normally.
                        return false
                    }
                })
            } else {
                // The touch listener is cleared because a reused holder may still carry one from
                // an earlier ACTION row.
                debugDropDown.setOnTouchListener(null)
            }

            // A row click opens the drop-down when it is shown, then reports the unchanged item
            // with the clicked view.
            rootView.setOnClickListener {
                if (item.noValueDisplay.not()) {
                    debugDropDown.performClick()
                }
                listener?.run {
                    this(it, item)
                }
            }
        }
    }
}
