/*
 * Shows the disk format progress screen and sends the user on to the default-disk screen when the
 * format is done. `init` sets the toolbar and attaches two view holders to the view model's state.
 * `DiskFormatProgressViewHolder` renders progress, and `ContentLoadingViewHolder` handles errors.
 * Each `Route` emitted by the view model is passed to `navigate`, which builds its destination
 * from the navigation arguments.
 */
package downloadapp.presentation.onboarding.disk.format.progress.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.disk.format.progress.mapper.FormatExceptionToLabelsMapper
import downloadapp.presentation.onboarding.disk.format.progress.model.Route
import downloadapp.presentation.onboarding.disk.format.progress.viewmodel.DiskFormatProgressViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
internal class DiskFormatProgressFragment : Hilt_DiskFormatProgressFragment() {

    override val fragmentLayout: Int = R.layout.onboarding_disk_format_progress_fragment
    /**
     * Read lazily from the fragment's argument bundle through `fromBundle`, which throws if
     * `boxId` or `diskFormat` is absent or null.
     */
    private val args by navArgs<DiskFormatProgressFragmentArgs>()
    private val viewModel by viewModels<DiskFormatProgressViewModel>()
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_format_title, true)

        DiskFormatProgressViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Watches `errorStatus`; a retry calls `startFormat` again, and the mapper turns a format
        // exception into snackbar labels.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.format_progress_content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.errorStatus,
            retry = viewModel::startFormat,
            snackBarErrorMapper = FormatExceptionToLabelsMapper(context = requireContext())
        )
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed while
        // the fragment lives on.
        viewModel.route.observe(viewLifecycleOwner, ::navigate)
    }

    private fun navigate(route: Route) {
        when (route) {
            Route.DiskDefault ->
                navigateSafe(
                    DiskFormatProgressFragmentDirections.actionDiskFormatProgressToDiskDefault(
                        diskId = args.diskFormat.disk.id,
                        boxId = args.boxId,
                    ),
                )
        }
    }
}
