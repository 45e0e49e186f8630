/*
 * Builds or fetches the BottomBarViewModel held in the store of the nearest BottomBarFragment
 * above a child fragment. It wraps that ancestor in owner producers and shares one lazy owner
 * among the store, extras and factory producers. It then reads the lazy view model at once, so
 * each call gives the instance already kept in that store.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import downloadapp.presentation.main.ui.BottomBarFragment
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BottomBarViewModelProducer(private val childFragment: Fragment) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The view model is scoped to the enclosing BottomBarFragment, not to the child fragment
        val bottomBarFragment: Fragment = this.childFragment.requireAncestorFragment(BottomBarFragment::class)
        val ownerFragment = BottomBarFragmentProducer(bottomBarFragment)
        // NONE skips locking. Because the three producers share this one delegate, the owner is
        // resolved once for all of them.
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, BottomBarOwnerProducer(ownerFragment))
        return bottomBarFragment.createViewModelLazy(
            BottomBarViewModel::class,
            BottomBarViewModelStoreProducer(ownerDelegate),
            BottomBarCreationExtrasProducer(ownerDelegate),
            BottomBarFactoryProducer(bottomBarFragment, ownerDelegate),
        ).value
    }
}
