/*
 * Displays the manual box update screen and reports its outcome to the previous destination under
 * args.resultKey before popping the back stack. A ManualBoxUpdateViewHolder wires the layout to
 * the view model. An emission from viewModel.done reports SUCCESS. Back press and the toolbar up
 * action both report CANCEL.
 */
package common.presentation.update.manual.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.AppBarFragment
import common.presentation.update.auto.model.UpdateResult
import common.presentation.update.manual.viewmodel.ManualBoxUpdateViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

class ManualBoxUpdateFragment : AppBarFragment() {

    /**
     * resultKey is an empty string when the bundle lacked it, so results are then posted under
     * that key.
     */
    private val args: ManualBoxUpdateFragmentArgs by navArgs()

    private val viewModel: ManualBoxUpdateViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.box_update_manual_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.box_update_header, true)
        ManualBoxUpdateViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // Any emission of done counts as success, whatever its value; the result is set before
        // popping so it is in place when this screen leaves.
        viewModel.done.observe(viewLifecycleOwner) {
            setNavigationResult(key = args.resultKey, value = UpdateResult.SUCCESS)
            findNavController().popBackStack()
        }
        // This and onUpClicked share the same cancel path, so every way of leaving without done
        // ends as CANCEL.
        addBackPressedCallback {
            setNavigationResult(key = args.resultKey, value = UpdateResult.CANCEL)
            findNavController().popBackStack()
        }
    }

    override fun onUpClicked() {
        setNavigationResult(key = args.resultKey, value = UpdateResult.CANCEL)
        findNavController().popBackStack()
    }
}
