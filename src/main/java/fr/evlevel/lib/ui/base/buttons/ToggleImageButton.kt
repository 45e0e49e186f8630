/*
 * An image button that implements Checkable. A click flips the checked state, which drawables see
 * as state_checked and which is reported to an optional listener in a later posted action on the
 * UI thread.
 */
package fr.evlevel.lib.ui.base.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageButton

import fr.evlevel.lib.ui.base.R

class ToggleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageButton(context, attrs, 0), Checkable {
    var onCheckedChangeListener: ((button: ToggleImageButton, checked: Boolean) -> Unit)? = null
        set(value) {
            // The button takes clicks and focus only while a listener is set.
            isClickable = value != null
            isFocusable = isClickable
            field = value
        }

    private var _checked: Boolean = false

    override fun isChecked(): Boolean = _checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the checked state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (_checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun performClick(): Boolean {
        // Toggles before the click listeners run, so they see the new state.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        _checked = checked
        refreshDrawableState()
        post {
            // The listener is read when the posted action runs, so a listener set right after
            // construction can still receive the initial value from init.
            onCheckedChangeListener?.invoke(this, checked)
        }
    }

    override fun toggle() {
        setChecked(!_checked)
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ToggleImageButton,
            0,
            0
        ).also { array ->
            setChecked(
                array.getBoolean(1, false)
            )

            array.recycle()
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
