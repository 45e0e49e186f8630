/*
 * Keeps the current snackbar for a lifecycle and dismisses it when that lifecycle reaches onStop,
 * so a message is cleared when the screen stops.
 */
package common.presentation.common.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar

internal class SnackBarHolder(lifecycle: Lifecycle) :
    LifecycleObserver {
    /**
     * Callers assign this; on stop only the last assigned snackbar is dismissed, and null is
     * skipped.
     */
    var snackBar: Snackbar? = null
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                snackBar?.dismiss()
            }
        })
    }
}
