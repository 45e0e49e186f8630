package fr.evlevel.lib.ui.core.extension.ui

import android.animation.LayoutTransition
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Animates the layout changes of this layout (views shown, hidden or resized). The first
 * transition, when the layout gets its first content, runs at once; the later ones take the
 * default duration.
 */
fun ConstraintLayout.initTransitions() {
    val transition = LayoutTransition()
    transition.enableTransitionType(LayoutTransition.CHANGING)
    val duration = transition.getDuration(LayoutTransition.CHANGING)
    transition.setDuration(0L)
    transition.addTransitionListener(TransitionEndListener(this, transition, duration))
    layoutTransition = transition
}
