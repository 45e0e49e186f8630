package fr.evlevel.lib.ui.core.binding

import android.view.View

/**
 * A holder of an inflated layout: view holders and fragments expose the root of the views they
 * drive as [containerView].
 */
interface LayoutContainer {
    val containerView: View
}
