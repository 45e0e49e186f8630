package downloadapp.presentation.common.orientation.ui

import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.orientation.model.Orientation
import kotlin.math.abs

/**
 * Listener to device's orientation changes. Unlike [ScreenOrientationHandler], this listener gives
 * device orientation **even if** [ScreenOrientationHandler] forces the screen
 * orientation not to match the device orientation.
 *
 * @param onOrientationEvent listener that will be called when a change in orientation happened
 */
internal class DeviceOrientationListener(
    activity: FragmentActivity,
    onOrientationEvent: (Orientation) -> Unit
) : LifecycleObserver {

    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientationDegrees: Int) {
            // ORIENTATION_UNKNOWN comes in when the device lies close to flat; such readings send
            // no event.
            if (orientationDegrees != ORIENTATION_UNKNOWN) {
                val orientation = this@DeviceOrientationListener.javaClass.run {
                    when {
                        // Degrees run clockwise from 0, so with the threshold of 30, 241..299
                        // gives LANDSCAPE and 61..119 gives INVERTED_LANDSCAPE.
                        abs(orientationDegrees - 270) < TO_ENUM_MAX_ERROR_THRESHOLD -> Orientation.LANDSCAPE
                        abs(orientationDegrees - 90) < TO_ENUM_MAX_ERROR_THRESHOLD -> Orientation.INVERTED_LANDSCAPE
                        // 0..29 and 331..359 count as portrait, on both sides of the wraparound.
                        abs(orientationDegrees - 0) < TO_ENUM_MAX_ERROR_THRESHOLD ||
                            abs(orientationDegrees - 360) < TO_ENUM_MAX_ERROR_THRESHOLD -> Orientation.PORTRAIT
                        else -> null
                    }
                }
                // Each in-band reading is sent, not only changes, so the callback may get the same
                // value many times.
                if (orientation != null) {
                    onOrientationEvent(orientation)
                }
            }
        }
    }

    init {
        // The sensor is on only between onStart and onStop.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                orientationListener.enable()
            }

            override fun onStop(owner: LifecycleOwner) {
                orientationListener.disable()
            }
        })
    }

    companion object {
        /**
         * Max error to allow when determining the device orientation.
         */
        private const val TO_ENUM_MAX_ERROR_THRESHOLD = 30
    }
}
