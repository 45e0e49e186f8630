package fr.evlevel.lib.ui.core.extension.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Plays the animation resource [animation] on this view, then calls [onEnd].
 */
fun View.startAnimation(@AnimRes animation: Int, onEnd: () -> Unit) {
    startAnimation(
        AnimationUtils.loadAnimation(context, animation).apply {
            setAnimationListener(AnimationEndListener(onEnd))
        }
    )
}
