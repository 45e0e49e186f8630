package fr.evlevel.lib.ui.core.layoutbehavior

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A snackbar behavior that can't be swiped away: the snackbar stays until it is dismissed.
 */
class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
}
