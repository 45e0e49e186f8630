/*
 * Wires the first-launch views to FirstLaunchViewModel: a tap on the start button calls start(),
 * and the view model's isButtonLoading LiveData drives the button's loading state. When
 * withoutAnimation is true, the MotionLayout container jumps straight to its end state. Any
 * transition start clears the loading state. All wiring happens once, in the constructor, and
 * observation is tied to the given LifecycleOwner.
 */
package downloadapp.presentation.start.onboarding.ui

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.start.onboarding.viewmodel.FirstLaunchViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.binding
import fr.evlevel.presentation.databinding.FirstLaunchFragmentBinding

@Suppress("SpellCheckingInspection")
class FirstLaunchViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: FirstLaunchViewModel,
    withoutAnimation: Boolean
) : LayoutContainer {

    init {
        with(containerView.binding<FirstLaunchFragmentBinding>()) {
            if (withoutAnimation) {
                firstLaunchContainer.run {
                    // disable transition duration
                    setTransitionDuration(0)
                    // apply end state without animation
                    transitionToEnd()
                }
            }
            // disable loading of the button when a transition starts
            firstLaunchContainer.addTransitionListener(TransitionStartListener {
                // The button becomes enabled again even though isButtonLoading may still hold
                // true, since only the view is reset here.
                onButtonLoading(false)
                // force the start button to be drawn again
                firstLaunchStart.requestLayout()
            })

            firstLaunchStart.setOnClickListener {
                viewModel.start()
            }
            // LiveData delivers its latest value to a newly active observer, so a button that was
            // loading shows as loading again when the view is rebuilt.
            viewModel.isButtonLoading.observe(owner) {
                onButtonLoading(it)
            }
        }
    }

    private fun onButtonLoading(loading: Boolean) {
        containerView.binding<FirstLaunchFragmentBinding>().run {
            firstLaunchStart.apply {
                setLoading(loading)
                isEnabled = !loading
                // The text is set on every call, both when loading starts and when it ends.
                setText(R.string.welcome_start)
            }
        }
    }

    /**
     * Only onTransitionStarted forwards to the callback; the other three events are ignored.
     */
    class TransitionStartListener(private val onStarted: () -> Unit) : MotionLayout.TransitionListener {
        override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
            // nothing
        }

        override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            // nothing
        }

        override fun onTransitionTrigger(
            layout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
            // nothing
        }

        override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
            onStarted()
        }
    }
}
