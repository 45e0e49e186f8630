/*
 * Binds the video player overlay's buttons, double-tap seek animations and tap gestures to a
 * VideoPlayerViewModel and mirrors its LiveData into the views. The lifecycle observer is added
 * before the LiveData observers, so its onStart assigns the lateinit seek adapters before those
 * observers read them, since they deliver only once the owner is started. Listeners and adapters
 * are rebuilt on each onStart, and the adapters' transition listeners are detached on onStop.
 * Configuration, orientation and visibility updates each change one part of the overlay, while
 * seek events add to the matching adapter's accumulated offset.
 */
package downloadapp.presentation.open.video.player.ui

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import downloadapp.presentation.common.orientation.model.Orientation
import downloadapp.presentation.open.common.media.mapper.PlayerConfigurationToUiMapper
import downloadapp.presentation.open.common.media.model.PlayerControlsHandler
import downloadapp.presentation.open.common.media.model.PlayerControlsUi
import downloadapp.presentation.open.common.media.model.PlayerSeekDirection
import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler
import downloadapp.presentation.open.video.player.viewmodel.VideoPlayerViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.VideoPlayerOverlayBinding

/**
 * Both controlsHandler and viewModel take a VideoPlayerViewModel, so the same object can be passed
 * twice; the first is kept only through its PlayerControlsHandler type.
 */
class VideoPlayerControlViewHolder(
    containerView: ConstraintLayout,
    owner: LifecycleOwner,
    controlsHandler: VideoPlayerViewModel,
    viewModel: VideoPlayerViewModel,
) : LayoutContainer, LifecycleObserver {
    override val containerView: View = containerView
    private val lifecycleOwner: LifecycleOwner = owner
    private val controlsHandler: PlayerControlsHandler = controlsHandler
    private val viewModel: VideoPlayerViewModel = viewModel

    // Reuses the binding cached on the view tag, otherwise binds the view and caches the result
    private val binding: VideoPlayerOverlayBinding =
        (containerView.getTag(R.id.view_binding) as? VideoPlayerOverlayBinding)
            ?: (VideoPlayerOverlayBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as VideoPlayerOverlayBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
    /**
     * Captured once, so onStop removes listeners from the same MotionLayout instances that onStart
     * attached them to.
     */
    private val seekForward: MotionLayout = binding.seekForwardLayout.seekForward
    private val seekBackward: MotionLayout = binding.seekBackwardLayout.seekBackward

    private val visibilityHandler: MediaViewVisibilityHandler = MediaViewVisibilityHandler()
    private lateinit var backwardSeekAdapter: SeekTransitionAdapter.Backward
    private lateinit var forwardSeekAdapter: SeekTransitionAdapter.Forward
    /**
     * Last applied controls config; the play/pause icon is reset only when a new config differs
     * from it by equals.
     */
    private var lastConfig: PlayerControlsUi? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                binding.apply {
                    listOf(
                        playerPlayPause,
                        playerTracks,
                        playerScreenRotation,
                    ).forEach { it.setOnClickListener { view ->
                        when (view) {
                            playerPlayPause -> viewModel.onPlayPause()
                            playerTracks -> viewModel.onShowTracks()
                            playerScreenRotation -> viewModel.onToggleScreenLock()
                        }
                        this@VideoPlayerControlViewHolder.controlsHandler.onActionTouched()
                    } }

                    // A new adapter is made on every onStart; onStop removes the previous one, so
                    // start/stop cycles never leave two adapters listening on one layout.
                    backwardSeekAdapter = object : SeekTransitionAdapter.Backward(VideoPlayerViewModel.SEEK_DURATION) {
                        override val currentSeek: TextView
                            get() = seekBackwardLayout.playerBackwardValueApplied

                        override val onClick: () -> Unit = { viewModel.seekBackward() }
                    }.also { seekBackwardLayout.seekBackward.addTransitionListener(it) }
                    forwardSeekAdapter = object : SeekTransitionAdapter.Forward(VideoPlayerViewModel.SEEK_DURATION) {
                        override val currentSeek: TextView
                            get() = seekForwardLayout.playerForwardValueApplied

                        override val onClick: () -> Unit = { viewModel.seekForward() }
                    }.also { seekForwardLayout.seekForward.addTransitionListener(it) }
                    // Every gesture first calls startHideControlsTimer, then single and center
                    // double taps toggle the controls while side double taps play the seek
                    // animation.
                    PlayerGestureDetector(rootView) { gestureAction ->
                        viewModel.startHideControlsTimer()
                        when (gestureAction) {
                            PlayerGestureDetector.Event.DOUBLE_TAP_CENTER -> viewModel.toggleShowControls()
                            PlayerGestureDetector.Event.DOUBLE_TAP_LEFT -> {
                                backwardSeekAdapter.triggerSeek(seekBackward)
                            }
                            PlayerGestureDetector.Event.DOUBLE_TAP_RIGHT -> {
                                forwardSeekAdapter.triggerSeek(seekForward)
                            }
                            PlayerGestureDetector.Event.SINGLE_TAP -> viewModel.toggleShowControls()
                        }
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                seekBackward.removeTransitionListener(backwardSeekAdapter)
                seekForward.removeTransitionListener(forwardSeekAdapter)
            }
        })

        viewModel.configuration.observe(owner) { config ->
            val ui = PlayerConfigurationToUiMapper(config)
            if (lastConfig != ui.controlsConfig) {
                lastConfig = ui.controlsConfig
                binding.playerPlayPause.setImageResource(ui.controlsConfig.playResId)
            }
        }

        controlsHandler.showControls.observe(owner) { showControls ->
            val bgViews = buildList<View> {
                addAll(listOf(
                    binding.playerPlayPause,
                    binding.playerBottomControls,
                ))

                backwardSeekAdapter.hideOnReset = if (!showControls) true else null
                // The takeIf yields non-null only when isRunning is false, so an idle seek layout
                // fades with the controls and a running one is left to its animation. For example,
                // hiding controls during a backward seek fades play/pause, the bottom controls and
                // an idle seekForward, but not seekBackward.
                if (backwardSeekAdapter.run { isRunning.takeIf { !it } } != null) {
                    add(seekBackward)
                }
                forwardSeekAdapter.hideOnReset = if (showControls) null else true
                if (forwardSeekAdapter.run { isRunning.takeIf { !it } } != null) {
                    add(seekForward)
                }
            }
            visibilityHandler.fadeVisibility(
                views = bgViews,
                container = binding.rootView,
                visible = showControls,
            )
            // The mask changes at once and is not part of the fade.
            binding.playerOverlayMask.isVisible = showControls
        }
        viewModel.playerOrientation.observe(owner) {
            // The icon shows the orientation the button switches to, landscape while in portrait.
            val drawableRes = if(it.current == Orientation.PORTRAIT) R.drawable.ic_landscape else R.drawable.ic_portrait
            binding.playerScreenRotation.setImageResource(drawableRes)
        }
        viewModel.onSeek.observe(owner) {
            // Each event adds seekDurationMs to that side's accumulator, so three backward events
            // in a row add three times SEEK_DURATION.
            when (it) {
                PlayerSeekDirection.BACKWARD -> backwardSeekAdapter.run {
                    seekAccumulator += seekDurationMs
                }
                PlayerSeekDirection.FORWARD -> forwardSeekAdapter.run {
                    seekAccumulator += seekDurationMs
                }
            }
        }
    }
}
