/*
 * AppBarLayout that turns its vertical offset into one of three states and notifies registered
 * listeners only when the state changes. The offset listener added at construction feeds setState,
 * which compares the new state with currentState before storing it.
 */
package fr.evlevel.lib.ui.core.view.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class StatefullAppBarLayout(
    context: Context,
    attrs: AttributeSet,
) : AppBarLayout(context, attrs) {

    init {
        // Offset 0 means fully expanded; an offset reaching the total scroll range means fully collapsed.
        addOnOffsetChangedListener { appBarLayout, i ->
            when {
                i == 0 -> setState(State.EXPANDED)
                abs(i) >= appBarLayout.totalScrollRange -> setState(State.COLLAPSED)
                else -> setState(State.SCROLLING)
            }
        }
    }

    val listeners = mutableSetOf<(StatefullAppBarLayout, State) -> Unit>()
    /**
     * Starts as SCROLLING, so the first EXPANDED or COLLAPSED offset notifies listeners.
     */
    var currentState = State.SCROLLING
        private set

    private fun setState(state: State) {
        if (currentState != state) {
            for (listener in listeners)
                listener(this, state)
        }
        currentState = state
    }

    enum class State {
        EXPANDED,
        COLLAPSED,
        SCROLLING
    }
}
