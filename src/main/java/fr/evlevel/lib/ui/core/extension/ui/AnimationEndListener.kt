/*
 * Adapts one callback to Animation.AnimationListener, running it only on end; start and repeat are
 * ignored.
 */
package fr.evlevel.lib.ui.core.extension.ui

import android.view.animation.Animation

class AnimationEndListener(
    private val onEnd: () -> Unit
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) = onEnd()
    override fun onAnimationRepeat(animation: Animation) {}

}
