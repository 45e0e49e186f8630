/*
 * A function that stores each value it receives under its fixed key on the fragment's previous
 * back-stack entry.
 */
package fr.evlevel.lib.ui.core.extension.navigation

import androidx.fragment.app.Fragment

class NavigationResultMediatorFunction(
    private val fragment: Fragment,
    private val key: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.setNavigationResult(key, value)
    }
}
