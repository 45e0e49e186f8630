/*
 * Hosts the disk-naming step of formatting. It sets the toolbar, binds the layout to the view
 * model through a view holder, and turns each Route.Format the view model emits into navigation to
 * the progress screen. The box id comes from this fragment's own navigation arguments and is
 * passed on unchanged; the disk format comes from the route.
 */
package downloadapp.presentation.onboarding.disk.format.name.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.format.name.model.Route
import downloadapp.presentation.onboarding.disk.format.name.viewmodel.DiskFormatNameViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@Suppress("unused")
@AndroidEntryPoint
class DiskFormatNameFragment : Hilt_DiskFormatNameFragment() {

    private val args by navArgs<DiskFormatNameFragmentArgs>()

    override val fragmentLayout = R.layout.onboarding_disk_format_name_fragment

    private val viewModel by viewModels<DiskFormatNameViewModel>()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_format_title, true)

        viewModel.also { vm ->
            DiskFormatNameViewHolder(containerView, viewLifecycleOwner, vm)

            // Observing with viewLifecycleOwner stops route handling once the view is destroyed,
            // even if the fragment itself remains.
            vm.route.observe(viewLifecycleOwner) { route ->
                when (route) {
                    is Route.Format ->
                        navigateSafe(
                            DiskFormatNameFragmentDirections.actionDiskFormatNameToDiskFormatProgress(
                                boxId = args.boxId,
                                diskFormat = route.diskFormat,
                            )
                        )
                }
            }
        }
    }
}
