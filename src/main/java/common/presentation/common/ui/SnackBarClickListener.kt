/*
 * Wraps a no-argument lambda as a View click listener and ignores the clicked view.
 */
package common.presentation.common.ui

import android.view.View

internal class SnackBarClickListener(private val function: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        function()
    }
}
