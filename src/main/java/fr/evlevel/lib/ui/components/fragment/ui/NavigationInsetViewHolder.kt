/*
 * Turns navigation-bar window insets into padding and then consumes them. Paddings are captured
 * once at construction, and every inset dispatch adds the inset to those captured values, so
 * repeated dispatches never stack. When insetBottomContent is false, the listener sets no padding
 * and only zeroes the navigation-bar insets it passes on.
 */
package fr.evlevel.lib.ui.components.fragment.ui

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class NavigationInsetViewHolder(
    val containerView: View,
    insetView: View,
    insetBottomContent: Boolean
) {
    init {
        val basePaddingLeft = containerView.paddingLeft
        val basePaddingRight = containerView.paddingRight

        // When insetBottomContent is false, this falls back to the container, but the listener
        // never pads it in that case.
        val insetViewToUse = if (insetBottomContent) insetView else containerView
        val initialDefaultPaddingBottom = insetViewToUse.paddingBottom
        val initialDefaultPaddingTop = insetViewToUse.paddingTop
        val initialDefaultPaddingStart = insetViewToUse.paddingLeft
        val initialDefaultPaddingEnd = insetViewToUse.paddingRight
        ViewCompat.setOnApplyWindowInsetsListener(containerView) { _, insets ->
            if (insetBottomContent) {
                val insetTypeBottom =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Example: a captured bottom of 16 with a navigation-bar bottom of 48 gives 64. A
                // second dispatch with 48 still gives 64, not 112.
                insetViewToUse.setPadding(
                    initialDefaultPaddingStart,
                    initialDefaultPaddingTop,
                    initialDefaultPaddingEnd,
                    initialDefaultPaddingBottom + insetTypeBottom
                )
                // Left and right navigation insets go on the container, while its current top and
                // bottom padding are kept.
                containerView.setPadding(
                    basePaddingLeft + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).left,
                    containerView.paddingTop,
                    basePaddingRight + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right,
                    containerView.paddingBottom
                )
            }
            // Navigation bar insets are consumed here so children don't apply them again
            WindowInsetsCompat.Builder(insets)
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.NONE)
                .build()
        }
        if (insetBottomContent) {
            if (insetView != containerView) {
                // This listener replaces the default inset handling of a separate inset view and
                // does not touch its padding. It passes its children insets shrunk by the
                // system-bar bottom.
                ViewCompat.setOnApplyWindowInsetsListener(insetView) { _, insets ->
                    insets.inset(
                        0,
                        0,
                        0,
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    )
                }
            }
        }
    }
}
