package downloadapp.presentation.main.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import downloadapp.presentation.main.ui.BottomBarFragment
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment

/**
 * A view model scoped to the enclosing BottomBarFragment, so every tab's fragment shares one
 * instance. Resolved on first use, once this fragment is attached under the bottom bar.
 */
inline fun <reified VM : ViewModel> Fragment.bottomNavigationViewModels(): Lazy<VM> = lazy {
    requireAncestorFragment(BottomBarFragment::class).viewModels<VM>().value
}
