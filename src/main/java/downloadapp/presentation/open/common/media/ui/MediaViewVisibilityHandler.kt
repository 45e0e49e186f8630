/*
 * Fades views in or out by starting a delayed Fade transition on a parent and then setting each
 * view's visibility. The single-view and list overloads both forward to the vararg overload: the
 * first passes the view's own parent, and the second passes the given ConstraintLayout. Fading in
 * lasts 400 ms and fading out lasts 200 ms unless other durations are given.
 */
package downloadapp.presentation.open.common.media.ui

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class MediaViewVisibilityHandler {

    fun fadeVisibility(
        parent: ViewParent,
        visible: Boolean,
        durationIn: Long = 400,
        durationOut: Long = 200,
        vararg views: View,
    ) {
        // The Fade targets only the passed views, so other children of the parent are not
        // animated.
        Fade().apply {
            duration = if (visible) durationIn else durationOut
            views.forEach { addTarget(it) }
        }.also { set -> TransitionManager.beginDelayedTransition(parent as ViewGroup, set) }
        views.forEach { it.isVisible = visible }
    }

    fun fadeVisibility(
        view: View,
        visible: Boolean,
        durationIn: Long = 400,
        durationOut: Long = 200,
    ) {
        return fadeVisibility(view.parent, visible, durationIn, durationOut, view)
    }

    fun fadeVisibility(
        views: List<View>,
        container: ConstraintLayout,
        visible: Boolean,
        durationIn: Long = 400,
        durationOut: Long = 200,
    ) {
        return fadeVisibility(container, visible, durationIn, durationOut, *views.toTypedArray())
    }
}
