/*
 * Hosts the onboarding folders screen. It sets the toolbar, then hands the view and view model to
 * holders that draw the folder list and the loading state. It also turns the view model's routes
 * into navigation. The box id and partition from its navigation arguments are forwarded, together
 * with the chosen folder, to the download destination screen.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.folders.model.Route
import downloadapp.presentation.onboarding.folders.viewmodel.FoldersViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
class FoldersFragment : Hilt_FoldersFragment() {

    private val viewModel by viewModels<FoldersViewModel>()
    private val arg: FoldersFragmentArgs by navArgs()

    /**
     * Screen reporting goes to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    @LayoutRes
    override val fragmentLayout: Int = R.layout.onboarding_folders_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_folders_top_title, true)

        FoldersViewHolder(containerView, viewLifecycleOwner, viewModel)
        // A retry after a failed request reruns the validate action, the same path as pressing the
        // button.
        ContentLoadingViewHolder(
            requireView(),
            R.id.folders_content,
            viewLifecycleOwner,
            viewModel.requestStatus,
            retry = viewModel::onValidateButtonClicked
        )

        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        viewModel.route.observe(viewLifecycleOwner) {
            when (it) {
                is Route.DownloadDestination -> {
                    navigateSafe(
                        FoldersFragmentDirections.actionFoldersToDownloadDestination(
                            arg.boxId,
                            arg.partition,
                            it.downloadFolder
                        )
                    )
                }
            }
        }
    }
}
