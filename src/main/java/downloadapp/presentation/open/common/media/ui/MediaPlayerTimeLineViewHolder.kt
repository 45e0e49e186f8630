/*
 * Binds a timeline slider and its elapsed and total time labels to a PlayerTimeLineHandler. On the
 * owner's first onStart it adds slider listeners: touch tracking sets isSeeking and seeks on
 * release, and user drags recompute the labels from the total kept in the total-time view's tag.
 * The handler's time state LiveData feeds setTimeState, which does nothing while the user is
 * seeking. The optional actionHandler's showControls fades the time group in or out.
 */
package downloadapp.presentation.open.common.media.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.slider.Slider
import downloadapp.presentation.open.common.media.mapper.TimeToString
import downloadapp.presentation.open.common.media.model.PlayerControlsHandler
import downloadapp.presentation.open.common.media.model.PlayerTimeState
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.MediaPlayerTimelineBinding

class MediaPlayerTimeLineViewHolder(
    val binding: MediaPlayerTimelineBinding,
    owner: LifecycleOwner,
    private val handler: PlayerTimeLineHandler,
    private val actionHandler: PlayerControlsHandler?
) : LayoutContainer, LifecycleObserver {

    override val containerView = binding.rootView

    /**
     * True from touch start until release; while set, player updates leave the slider and labels
     * alone so they don't fight the user's drag.
     */
    private var isSeeking = false

    private val visibilityHandler = MediaViewVisibilityHandler()

    init {
        owner.apply {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                // onStart fires on every restart of the owner, so this flag keeps the listeners
                // from being added more than once.
                private var listenersAdded = false

                override fun onStart(owner: LifecycleOwner) {
                    if (listenersAdded) return
                    listenersAdded = true
                    binding.playerTimeline.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                        override fun onStartTrackingTouch(slider: Slider) { isSeeking = true }
                        override fun onStopTrackingTouch(slider: Slider) {
                            // The seek is sent once, on release, with the final slider value, and
                            // only then is isSeeking cleared.
                            handler.seekToPosition(slider.value)
                            isSeeking = false
                        }
                    })

                    binding.playerTimeline.addOnChangeListener { _, value, isUser ->
                        if (isUser) {
                            // The total duration is kept in the total time view's tag
                            val total = binding.playerTotalTime.tag as Long? ?: return@addOnChangeListener
                            // The slider value is treated as a percentage of total: a total of
                            // 200000 and a value of 25 give 50000 as the elapsed time.
                            val newTime = TimeToString()(((total * value) / 100).toLong())
                            val totalTime = TimeToString()(total)
                            binding.playerElapsedTime.text = newTime
                            binding.playerTotalTime.apply {
                                text = totalTime
                                tag = total
                            }
                            binding.playerTimeline.value = value
                            // Each user drag also reports a touch to the optional action handler.
                            actionHandler?.onActionTouched()
                        }
                    }
                }
            })
            // Both observers are tied to the owner, so updates arrive only while it is at least
            // started.
            handler.playerTimeState.observe(this, ::setTimeState)
            actionHandler?.showControls?.observe(this, ::onConfiguration)
        }
    }

    private fun setTimeState(state: PlayerTimeState) {
        val time = TimeToString()(state.time)
        val totalTime = TimeToString()(state.totalTime)
        if (!isSeeking) {
            binding.playerElapsedTime.text = time
            binding.playerTotalTime.apply {
                text = totalTime
                // The tag set here is what the drag listener reads; until the first state arrives
                // it is null and drag updates return early.
                tag = state.totalTime
            }
            binding.playerTimeline.value = state.progress
        }
    }

    private fun onConfiguration(visibility: Boolean) {
        val group = binding.playerTimeGroup
        visibilityHandler.fadeVisibility(group, visibility)
    }
}
