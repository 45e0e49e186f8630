/*
 * Shows the libraries screen: the fragment sets the toolbar title and hands its root view and view
 * model to LibrariesViewHolder, which fills the list.
 */
package downloadapp.presentation.more.libraries.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.more.libraries.viewmodel.LibrariesViewModel
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class LibrariesFragment : Hilt_LibrariesFragment() {

    override val fragmentLayout: Int = R.layout.more_fragment

    val viewModel: LibrariesViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(
            R.string.libraries,
            true
        )

        // The holder is not stored here. The observer it registers keeps a reference to it, so it
        // stays reachable while the observation lasts.
        LibrariesViewHolder(containerView, viewModel, this)
    }

    /**
     * Each read returns a new bound reference to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
}
