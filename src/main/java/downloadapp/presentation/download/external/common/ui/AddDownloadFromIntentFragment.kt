/*
 * Handles an add-download request from the hosting activity's intent. At init it passes that
 * intent to the view model with no box, then turns each route the view model emits into a
 * navigation action. A SelectBox route opens the box selection dialog. The box id the dialog
 * returns comes back through the dialog result keyed "x-key-select-box-result", and the fragment
 * submits the same intent again with that box. A Main route opens the main activity on the
 * Download tab, carrying any error type. The loading view follows the view model's requestStatus.
 */
package downloadapp.presentation.download.external.common.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.external.common.model.Route
import downloadapp.presentation.download.external.common.viewmodel.AddDownloadFromIntentViewModel
import downloadapp.presentation.main.model.BottomBarDestination
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

/**
 * Fragment handling the intent of its hosting activity to add a download.
 */
@AndroidEntryPoint
internal class AddDownloadFromIntentFragment : Hilt_AddDownloadFromIntentFragment() {

    override val fragmentLayout: Int = R.layout.add_download_from_intent_fragment

    private val viewModel: AddDownloadFromIntentViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) = viewModel.run {
        resetToolbar(R.string.add_download_dialog_title, true)
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = requestStatus
        )

        // Handle the intent
        val intent = requireActivity().intent
        // No box is known at this point; a box id is supplied only later, from the selection
        // dialog's result.
        onIntent(intent = intent, boxId = null)

        // Observe route
        route.observe(viewLifecycleOwner) { route ->
            val directions = when (route) {
                Route.SelectBox -> {
                    AddDownloadFromIntentFragmentDirections.actionAddDownloadFromIntentToAddDownloadBoxSelection()
                }
                is Route.Main -> {
                    AddDownloadFromIntentFragmentDirections.actionAddDownloadFromIntentToMainActivity(
                        downloadError = route.exceptionType,
                        initialDestination = BottomBarDestination.Download
                    )
                }
            }
            navigateSafe(directions = directions)
        }

        // Select box result
        dialogNavigationResult(
            destinationId = R.id.addDownloadFromIntent,
            key = "x-key-select-box-result"
        ).observe(viewLifecycleOwner) { boxId ->
            when (boxId) {
                // A null result ends the hosting activity instead of handling the intent again.
                null -> requireActivity().finish()
                else -> {
                    val intentFrom = requireActivity().intent
                    // The cast requires the dialog to return the box id as a String; any other
                    // type throws ClassCastException here.
                    onIntent(intent = intentFrom, boxId = boxId as String)
                }
            }
        }
    }
}
