// Replaces androidx.hilt:hilt-navigation-fragment (hiltNavGraphViewModels), which no registry
// reachable from this build serves. Only the member the app calls is here; it hands the work on to
// hilt-android's view model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * A view model scoped to the navigation graph [navGraphId], which must be on the back stack: every
 * fragment of that graph gets the same instance, cleared when the graph leaves the back stack. It
 * is created by Hilt (a @HiltViewModel, or a view model bound in the ViewModel component), with the
 * saved state and arguments of the graph's back stack entry.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory.createInternal(
                requireActivity(),
                backStackEntry,
                backStackEntry.arguments,
                backStackEntry.defaultViewModelProviderFactory,
            )
        },
    )
}
