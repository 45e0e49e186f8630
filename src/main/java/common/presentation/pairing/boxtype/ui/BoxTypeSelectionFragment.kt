/*
 * Shows the first pairing screen. It fills one view stub with one of two layouts, depending on how
 * many box types the view model offers. The view model and the view's lifecycle owner go to the
 * chosen view holder, so user actions return to the view model. Three event streams from the view
 * model then drive this fragment's navigation actions.
 */
package common.presentation.pairing.boxtype.ui

import android.os.Bundle
import android.view.ViewStub

import androidx.fragment.app.viewModels

import common.presentation.pairing.boxtype.viewmodel.BoxTypeSelectionViewModel

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxTypeSelectionFragment : Hilt_BoxTypeSelectionFragment() {

    override val fragmentLayout: Int
        get() = R.layout.pairing_start

    private val viewModel: BoxTypeSelectionViewModel by viewModels()

    /**
     * Screen tracking is handed to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)
        // A ViewStub is replaced by its layout once inflated, so a second pass over this block
        // would not find the stub.
        viewModel.boxTypeSelection.observeOnce(viewLifecycleOwner) {
            // Only a list of exactly one box type skips the choice and shows discovery directly.
            // Sizes 0 or 2 and up both get the selection layout.
            if (it.size == 1) {
                requireView()
                    .findViewById<ViewStub>(R.id.pairingStartRoot)
                    .also {
                        // The layout must be set before inflate(), which uses it to pick what
                        // replaces the stub.
                        it.layoutResource =
                            R.layout.pairing_box_start_discovery_fragment
                    }
                    .inflate()
                    .run { BoxStartPairingViewHolder(this, viewLifecycleOwner, viewModel) }
            } else {
                requireView()
                    .findViewById<ViewStub>(R.id.pairingStartRoot)
                    .also {
                        it.layoutResource =
                            R.layout.pairing_box_type_selection_fragment
                    }
                    .inflate()
                    .run { BoxTypeSelectionViewHolder(this, viewLifecycleOwner, viewModel) }
            }
        }
        viewModel.onBoxTypeSelected.observe(viewLifecycleOwner) { selectedType ->
            navigateSafe(BoxTypeSelectionFragmentDirections.actionBoxTypeSelectionToWifiCheck(selectedType))
        }
        viewModel.onUnsupportedBoxTypeSelected.observe(viewLifecycleOwner) { selectedType ->
            navigateSafe(
                BoxTypeSelectionFragmentDirections.actionBoxTypeSelectionToUnsupportedBoxInfo(
                    selectedType
                )
            )
        }
        // The discovered box and its type go to the next screen as two separate arguments.
        viewModel.onDiscoveredBoxSelected.observe(viewLifecycleOwner) { value ->
            navigateSafe(
                BoxTypeSelectionFragmentDirections.actionBoxTypeSelectionToBoxDiscovered(
                    value,
                    value.type
                )
            )
        }
    }
}
