package common.presentation.update.manual.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import common.presentation.common.ui.AppBarFragment
import common.presentation.update.auto.model.UpdateResult
import common.presentation.update.manual.viewmodel.ManualBoxUpdateViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

class ManualBoxUpdateFragment : AppBarFragment() {

    private val args: ManualBoxUpdateFragmentArgs by navArgs()

    private val viewModel: ManualBoxUpdateViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.box_update_manual_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(title = R.string.box_update_header, up = true)
        ManualBoxUpdateViewHolder(
            containerView = containerView,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // Completion reports SUCCESS to the caller under the key it supplied, then leaves this
        // screen.
        viewModel.done.observe(viewLifecycleOwner) {
            setNavigationResult(result = UpdateResult.SUCCESS, key = args.resultKey)
            findNavController().popBackStack()
        }
        // System back counts as a cancellation: CANCEL is posted before popping, so the caller
        // gets a result on every exit path.
        addBackPressedCallback {
            setNavigationResult(result = UpdateResult.CANCEL, key = args.resultKey)
            findNavController().popBackStack()
        }
    }

    /**
     * The toolbar up arrow behaves exactly like system back.
     */
    override fun onUpClicked() {
        setNavigationResult(result = UpdateResult.CANCEL, key = args.resultKey)
        findNavController().popBackStack()
    }
}
