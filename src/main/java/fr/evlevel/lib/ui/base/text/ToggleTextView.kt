/*
 * A text view that carries a checked flag through the Checkable interface and adds the checked
 * drawable state so selectors can style it. The constructor reads the starting flag from the first
 * ToggleTextView styleable attribute. A click calls toggle, toggle calls setChecked, and
 * setChecked stores the flag, refreshes the drawable state and posts the listener call.
 */
package fr.evlevel.lib.ui.base.text

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import fr.evlevel.lib.ui.base.R

/**
 * A [android.widget.TextView] that can be checked.
 */
class ToggleTextView : androidx.appcompat.widget.AppCompatTextView, Checkable {

    private var _checked = false

    /**
     * Register a callback to be invoked when the checked state of this view changes.
     */
    var onCheckedChangeListener: ((ToggleTextView, Boolean) -> Unit)? = null
        set(value) {
            // Clicks and focus are enabled only while a listener is set, and assigning null turns
            // both off again.
            isClickable = value != null
            isFocusable = isClickable
            field = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.ToggleTextView, 0, 0).apply {
            isChecked = getBoolean(0, false)
            recycle()
        }
    }

    override fun isChecked(): Boolean {
        return _checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The state array gets one extra slot so that mergeDrawableStates has room to append
        // state_checked.
        val stateSet = super.onCreateDrawableState(extraSpace + 1)
        if (_checked) {
            mergeDrawableStates(stateSet, CHECKED_STATE_SET)
        }
        return stateSet
    }

    override fun performClick(): Boolean {
        toggle()

        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        _checked = checked
        refreshDrawableState()
        // The listener runs later on the view's queue and receives the value captured here, not
        // whatever the flag holds when it runs.
        post {
            onCheckedChangeListener?.invoke(this, checked)
        }
    }

    override fun toggle() {
        isChecked = !_checked
    }

    private companion object {

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
