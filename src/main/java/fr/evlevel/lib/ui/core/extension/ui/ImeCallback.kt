package fr.evlevel.lib.ui.core.extension.ui

/**
 * Told by setSoftInputAdjustResizeCompat when the soft keyboard shows or hides, and of each step of
 * its animation.
 */
interface ImeCallback {
    fun onVisibilityChange(isAppearing: Boolean)

    fun onAnimate(animationFraction: Float)
}
