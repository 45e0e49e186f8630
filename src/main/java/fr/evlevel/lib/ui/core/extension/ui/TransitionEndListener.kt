/*
 * A one-shot LayoutTransition listener. When a transition ends, it detaches itself and, 100 ms
 * later on the layout's queue, sets the transition's duration back to the stored value.
 */
package fr.evlevel.lib.ui.core.extension.ui

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.postDelayed

class TransitionEndListener(
    private val layout: ConstraintLayout,
    private val layoutTransition: LayoutTransition,
    private val duration: Long,
) : LayoutTransition.TransitionListener {
    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}
    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        layout.postDelayed(100L) {
            layoutTransition.setDuration(duration)
        }
        // Once removed, later transitions do not reach this listener, so it must be registered
        // again each time.
        layoutTransition.removeTransitionListener(this)
    }
}
