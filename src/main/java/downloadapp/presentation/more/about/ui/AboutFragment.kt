/*
 * Shows the about screen. init sets the toolbar title, then hands the layout view and the shared
 * view model to AboutViewHolder, which builds the list. It then observes two view model events. A
 * web page event opens its URI with an ACTION_VIEW intent. A libraries event navigates along
 * actionAboutToLibraries.
 */
package downloadapp.presentation.more.about.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.more.about.viewmodel.AboutViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.startActivitySafe
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class AboutFragment : Hilt_AboutFragment() {

    private val viewModel: AboutViewModel by viewModels()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override val fragmentLayout: Int get() {
        return R.layout.more_fragment
    }

    override fun init(bundle: Bundle?) {
        resetToolbar(R.string.about, true)

        AboutViewHolder(
            containerView = containerView,
            viewModel = viewModel
        )

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment instance lives on.
        viewModel.showWebPage.observe(viewLifecycleOwner, ::navigateToUrl)
        viewModel.showLibraries.observe(
            viewLifecycleOwner,
            Observer { navigateSafe(ActionOnlyNavDirections(R.id.actionAboutToLibraries)) }
        )
    }

    private fun navigateToUrl(uri: Uri) {
        startActivitySafe(Intent(Intent.ACTION_VIEW, uri))
    }
}
