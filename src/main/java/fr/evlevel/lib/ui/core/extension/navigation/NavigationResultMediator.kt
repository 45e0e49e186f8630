package fr.evlevel.lib.ui.core.extension.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Passes the results that the next screen sets under [key] for this fragment on to the previous
 * screen, under the same key, while [owner] is active.
 */
fun Fragment.navigationResultMediator(key: String, owner: LifecycleOwner) {
    navigationResult(key)?.observe(owner, NavigationResultMediatorFunction(this, key))
}
