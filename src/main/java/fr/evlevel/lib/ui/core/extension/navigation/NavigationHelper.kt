/*
 * Navigates only when the current destination has the action id of the given directions and logs
 * the missing direction otherwise; the fragment variant does nothing while the fragment is not
 * added.
 */
package fr.evlevel.lib.ui.core.extension.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun NavController.navigateSafe(directions: NavDirections) {
    // A null current destination is treated as a missing action, so it logs instead of navigating.
    currentDestination?.getAction(directions.actionId).let {
        if (it != null) navigate(directions)
        else Log.e("NavController", "Can't find direction $directions")
    }
}

fun Fragment.navigateSafe(directions: NavDirections) {
    if (!isAdded) return
    findNavController().navigateSafe(directions)
}
