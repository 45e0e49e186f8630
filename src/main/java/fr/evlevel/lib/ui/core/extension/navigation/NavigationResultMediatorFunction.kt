package fr.evlevel.lib.ui.core.extension.navigation

import common.presentation.update.auto.ui.BoxUpdateFragment

class NavigationResultMediatorFunction(
    private val fragment: BoxUpdateFragment,
    private val key: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Forwards each value to the previous back stack entry under key.
        fragment.setNavigationResult(key, value)
    }
}
