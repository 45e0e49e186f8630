/*
 * Shows the same advice flow as a full navigation destination instead of a dialog. A quit event
 * from the view model publishes RESULT_OK under the optional "resultKey" argument and then calls
 * quit() to pop the back stack. The up button publishes RESULT_CANCELED under that key instead.
 * When no "resultKey" is passed, neither path publishes a result.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import fr.evlevel.lib.ui.components.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.components.advice.viewmodel.AdviceViewModel
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment
import fr.evlevel.lib.ui.core.extension.navigation.argument
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

/**
 * Fragment used to show a multi-page advice.
 */
abstract class AdviceFragment : BaseAppBarFragment() {

    private val adviceUi: AdviceUi by argument("adviceUi")

    private val viewModel: AdviceViewModel by viewModels {
        AdviceViewModel.Factory(
            adviceUi.currentIndex,
            adviceUi.pages.size
        )
    }

    final override val fragmentLayout: Int = R.layout.advice_fragment
    final override val insetBottomContent = true

    /**
     * The empty body means no confirmation is shown before leaving the advice.
     */
    override fun showQuitConfirmation(onQuitConfirmed: () -> Unit) {}

    final override fun init(savedInstanceState: Bundle?) {
        resetToolbar(adviceUi.toolbarTitle)
        AdviceViewHolder(
            containerView,
            adviceUi,
            viewLifecycleOwner,
            viewModel
        )
        with(viewModel) {
            quit.observe(viewLifecycleOwner) {
                arguments?.getString("resultKey")?.let { key ->
                    setNavigationResult(key, Activity.RESULT_OK)
                }
                // Calls the fragment's own quit(), not the view model's quit LiveData, which the
                // with block would otherwise suggest.
                quit()
            }
        }
    }

    final override fun onUpClicked() {
        super.onUpClicked()
        arguments?.getString("resultKey")?.let { key ->
            setNavigationResult(key, Activity.RESULT_CANCELED)
        }
    }

    /**
     * Popping once returns to the destination that opened the advice, where the published result
     * can be read.
     */
    override fun quit() {
        findNavController().popBackStack()
    }
}
