package downloadapp.presentation.common.orientation.ui

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.orientation.model.Orientation

/**
 * Helper that allows changing the screen orientation based on lifecycle.
 * To use, simply create an instance of this class in your activity.
 */
internal class ScreenOrientationHandler(activity: FragmentActivity) : LifecycleObserver {
    private val activity: Activity = activity

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // While started, the screen stays in the rotation it had, whatever the device
                // does.
                this@ScreenOrientationHandler.activity.requestedOrientation = SCREEN_ORIENTATION_LOCKED
            }

            override fun onStop(owner: LifecycleOwner) {
                // On stop the system chooses the orientation again, so the lock lasts only while
                // the activity is started.
                this@ScreenOrientationHandler.activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
            }
        })
    }

    /**
     * Turns the screen to [orientation]; UNSET keeps it locked in the rotation it has.
     */
    fun updateConfiguration(orientation: Orientation) {
        activity.requestedOrientation = when (orientation) {
            Orientation.LANDSCAPE -> SCREEN_ORIENTATION_LANDSCAPE
            Orientation.INVERTED_LANDSCAPE -> SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Orientation.PORTRAIT -> SCREEN_ORIENTATION_PORTRAIT
            Orientation.UNSET -> SCREEN_ORIENTATION_LOCKED
        }
    }
}
