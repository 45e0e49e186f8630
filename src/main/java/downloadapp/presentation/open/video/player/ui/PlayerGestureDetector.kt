/*
 * Turns touches on a ConstraintLayout into tap events for a callback. The layout's touch listener
 * drives an Android GestureDetector whose listener is TapDetector. A single tap is reported only
 * once it is confirmed not to be the start of a double tap. A double tap is classified by its x
 * position in thirds of the view width.
 */
package downloadapp.presentation.open.video.player.ui

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ClickableViewAccessibility")
class PlayerGestureDetector(layout: ConstraintLayout, callback: (event: Event) -> Unit) {
    enum class Event {
        SINGLE_TAP, DOUBLE_TAP_LEFT, DOUBLE_TAP_RIGHT, DOUBLE_TAP_CENTER
    }

    class TapDetector(val view: ConstraintLayout, val callback: (event: Event) -> Unit) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) = true.also { callback(Event.SINGLE_TAP) }
        override fun onDoubleTap(e: MotionEvent) = true.also {
            // With a width of 900, the bounds are 300 and 600, and an x of exactly 300 or 600
            // counts as center.
            val left = view.width * (1 / 3.0)
            val right = view.width * (2 / 3.0)

            callback(
                when {
                    e.x < left -> Event.DOUBLE_TAP_LEFT
                    e.x > right -> Event.DOUBLE_TAP_RIGHT
                    else -> Event.DOUBLE_TAP_CENTER
                }
            )
        }
    }

    val gestureDetector = TapDetector(layout, callback).let { gestureDetector ->
        GestureDetector(layout.context, gestureDetector).apply {
            setOnDoubleTapListener(gestureDetector)
        }
    }

    init {
        layout.run {
            // Making the view clickable lets it claim the down event when the detector returns
            // false for it, so the rest of the gesture still reaches the listener.
            isClickable = true

            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }
    }
}
