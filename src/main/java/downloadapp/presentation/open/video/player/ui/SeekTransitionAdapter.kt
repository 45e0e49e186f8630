package downloadapp.presentation.open.video.player.ui

import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.isVisible

import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler

import fr.evlevel.download.R

abstract class SeekTransitionAdapter(var seekAccumulator: Long) : TransitionAdapter() {
    val visibilityHandler = MediaViewVisibilityHandler()
    var currentResetJob: Runnable? = null
    var hideOnReset: Boolean? = null
    var isRunning = false

    abstract val constraintInitialId: Int
    abstract val constraintClickStartId: Int
    abstract val constraintClickEndId: Int
    abstract val transitionReClickId: Int

    abstract val seekDurationMs: Long
    abstract val currentSeek: TextView
    abstract val onClick: (() -> Unit)?

    abstract val prefix: Char

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        motionLayout ?: return

        when (currentId) {
            constraintInitialId -> {
                // This hides the layout only if triggerSeek found it hidden. The flag is then
                // cleared, so the next first click records visibility afresh.
                hideOnReset?.takeIf { it }?.also {
                    motionLayout?.also {
                        visibilityHandler.fadeVisibility(view = it, visible = false)
                        hideOnReset = null
                    }
                }

                hideOnReset = null

                // Back at rest, the accumulator returns to a single step for the next seek.
                seekAccumulator = seekDurationMs
                isRunning = false
            }

            /**
             * @see triggerSeek
             */
            constraintClickStartId -> {
                // On reaching click start, switching to the reclick transition carries the
                // animation on to its end.
                motionLayout?.setTransition(transitionReClickId)
                motionLayout?.transitionToEnd()
            }

            constraintClickEndId -> {
                /**
                 * A job can request a reset to constraint initial Id.
                 * After a debounce defined, reset will be done if not re-actioned by another click.
                 *
                 * @see triggerSeek
                 */
                motionLayout?.postDelayed(Runnable {
                    // This runs 500 ms after click end unless onTransitionStarted removes it
                    // first, which happens on a new click.
                    motionLayout?.setTransition(constraintClickEndId, constraintInitialId)
                    motionLayout?.transitionToEnd()
                }.also { currentResetJob = it }, 500)
            }
        }
    }

    /**
     * Update the seek duration at triggered action.
     *
     * MotionLayout will trigger this function twice at [ConstraintSet.END] state :
     *   - on [constraintClickStartId] state with reset job to [constraintInitialId] state.
     *   - on [constraintClickEndId] state handled by job previous defined.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // Avoid reset to apply in case of re-action.
        motionLayout?.removeCallbacks(currentResetJob)

        // Only transitions leaving the initial or click-start state update the label and call
        // onClick. The reset transition starts from click end, so it skips both.
        if (startId == constraintInitialId || startId == constraintClickStartId) {
            // The label shows whole seconds with the sign. For example, 10000 ms on Backward shows
            // "-10", and any part below a second is dropped.
            currentSeek.text = "$prefix${seekAccumulator / 1000}"
            currentSeek.postInvalidate()

            onClick?.invoke()
        }

        isRunning = true
    }

    /**
     * When a click is triggered on motion layout item, transition is configured and play it.
     */
    fun triggerSeek(motionLayout: MotionLayout) {
        // If hidden, toggle visibility in order to show it to final transition state triggered.
        // MotionLayout cannot trigger transition on not visible item, keep it.
        if (hideOnReset == null) {
            // Visibility is recorded only on the first trigger after a reset. Later clicks would
            // otherwise see the forced-visible state.
            hideOnReset = motionLayout.isVisible.not()
        }

        // Once dismissed, visibility flag is reset without item to be a real hide.
        // So `motionLayout` must be visible, else this function will not be reach to that state.
        motionLayout.isVisible = true
        motionLayout.setTransition(constraintClickStartId, constraintClickEndId)
        motionLayout.transitionToEnd()
    }

    /**
     * Backward and Forward only bind layout ids and the sign. Concrete subclasses still supply
     * currentSeek and onClick.
     */
    abstract class Backward(override val seekDurationMs: Long) : SeekTransitionAdapter(seekDurationMs) {
        override val prefix = '-'
        override val constraintInitialId = R.id.seek_backward_constraint_initial
        override val constraintClickStartId = R.id.seek_backward_constraint_click_start
        override val constraintClickEndId = R.id.seek_backward_constraint_click_end
        override val transitionReClickId = R.id.player_backward_transition_reclick
    }

    abstract class Forward(override val seekDurationMs: Long) : SeekTransitionAdapter(seekDurationMs) {
        override val prefix = '+'
        override val constraintInitialId = R.id.seek_forward_constraint_initial
        override val constraintClickStartId = R.id.seek_forward_constraint_click_start
        override val constraintClickEndId = R.id.seek_forward_constraint_click_end
        override val transitionReClickId = R.id.player_forward_transition_reclick
    }
}
