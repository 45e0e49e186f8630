/*
 * Shows the more-apps screen and starts an app when asked. init sets the toolbar, then hands the
 * view, viewLifecycleOwner and the shared MoreAppsViewModel to MoreAppsViewHolder and
 * ContentLoadingViewHolder. The view model's launch events turn into startActivity calls, and a
 * failed start goes back to the view model as a not-found error.
 */
package common.presentation.more.apps.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import common.presentation.common.model.ExceptionItem
import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.more.apps.mapper.ApplicationLaunchErrorMapper
import common.presentation.more.apps.model.AppExceptionType
import common.presentation.more.apps.model.AppNotFoundException
import common.presentation.more.apps.model.MoreAppsListItem
import common.presentation.more.apps.viewmodel.MoreAppsViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class MoreAppsFragment : Hilt_MoreAppsFragment() {

    private val viewModel: MoreAppsViewModel by viewModels()

    override val fragmentLayout = R.layout.more_apps_fragment
    /**
     * A screen reported through this property goes straight to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.apps_top_title, true)
        // The holder is not stored; it works only through the view, viewModel and
        // viewLifecycleOwner passed in.
        MoreAppsViewHolder(containerView, viewLifecycleOwner, viewModel)

        // requestStatus drives the loading state of the more_apps_list view, and
        // ApplicationLaunchErrorMapper turns errors into snackbar messages.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.more_apps_list,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            snackBarErrorMapper = ApplicationLaunchErrorMapper(requireContext())
        )
        // Each event splits into the app and the Intent to start; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.launch.observe(viewLifecycleOwner) { (app, intent) ->
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // Any exception from startActivity, such as no activity matching the intent,
                // becomes a NOT_FOUND error for that app instead of a crash.
                viewModel.onError(ExceptionItem(AppExceptionType.NOT_FOUND, AppNotFoundException(app)))
            }
        }
    }
}
