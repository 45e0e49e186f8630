/*
 * Keeps the focused form field in view while the soft keyboard opens, scrolling to it when the
 * keyboard starts appearing and again when the animation completes.
 */
package fr.evlevel.lib.ui.components.form.ui

import fr.evlevel.lib.ui.core.extension.ui.ImeCallback
import fr.evlevel.lib.ui.core.extension.ui.scrollToView
import fr.evlevel.lib.ui.core.view.scroll.ExtraPaddingNestedScrollView

class FormImeCallback(
    private val scrollView: ExtraPaddingNestedScrollView,
) : ImeCallback {

    /**
     * Remembered so that onAnimate scrolls only at the end of an appearing animation.
     */
    private var isAppearing = false

    override fun onVisibilityChange(isAppearing: Boolean) {
        this.isAppearing = isAppearing
        if (isAppearing) {
            focusedView()?.let { scrollView.scrollToView(it) }
        }
    }

    override fun onAnimate(animationFraction: Float) {
        if (animationFraction == 1f && isAppearing) {
            focusedView()?.let { scrollView.scrollToView(it) }
        }
    }

    private fun focusedView() = scrollView.findFocus()

}
