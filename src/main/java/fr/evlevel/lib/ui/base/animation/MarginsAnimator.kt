package fr.evlevel.lib.ui.base.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Animates the margins of [view] from their current values to new ones.
 */
class MarginsAnimator(private val view: View) {

    /**
     * All four margins go to [margin] pixels in [duration] milliseconds.
     */
    fun animateMargins(margin: Int, duration: Long) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val start = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        animate(duration) { fraction ->
            params.setMargins(
                start[0] + ((margin - start[0]) * fraction).toInt(),
                start[1] + ((margin - start[1]) * fraction).toInt(),
                start[2] + ((margin - start[2]) * fraction).toInt(),
                start[3] + ((margin - start[3]) * fraction).toInt(),
            )
        }
    }

    /**
     * The bottom margin goes to [margin] pixels (negative moves the view down) in [duration]
     * milliseconds.
     */
    fun animateBottomMargin(margin: Int, duration: Long) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val start = params.bottomMargin
        animate(duration) { fraction ->
            params.bottomMargin = start + ((margin - start) * fraction).toInt()
        }
    }

    private fun animate(duration: Long, update: (Float) -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                update(it.animatedFraction)
                view.requestLayout()
            }
            start()
        }
    }
}
