/*
 * Shows a multi-page advice inside a dialog. The "adviceUi" argument sets the starting page and
 * the page count of an AdviceViewModel, and AdviceViewHolder binds the shared layout to that view
 * model. The fragment then listens to the view model's page-change and quit events. A quit event
 * publishes RESULT_OK under the optional "resultKey" argument and dismisses the dialog, while
 * cancelling the dialog publishes RESULT_CANCELED under the same key.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import fr.evlevel.lib.ui.components.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.components.advice.viewmodel.AdviceViewModel
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.argument
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

/**
 * Dialog fragment used to show a multi-page advice.
 */
abstract class AdviceDialogFragment : BaseAppBarDialogFragment() {

    open val adviceUi: AdviceUi by argument("adviceUi")

    /**
     * The factory reads adviceUi, so the view model can only be created once the fragment's
     * arguments are set.
     */
    private val viewModel: AdviceViewModel by viewModels {
        AdviceViewModel.Factory(
            adviceUi.currentIndex,
            adviceUi.pages.size
        )
    }

    final override val fragmentLayout: Int = R.layout.advice_fragment
    final override fun canQuit(): Boolean = true
    final override fun showQuitConfirmation() {}

    final override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(adviceUi.toolbarTitle)
        AdviceViewHolder(
            containerView,
            adviceUi,
            viewLifecycleOwner,
            viewModel
        )
        with(viewModel) {
            // Passing onPageChanged by reference lets a subclass override receive every index the
            // view model emits.
            currentIndex.observe(viewLifecycleOwner, ::onPageChanged)
            quit.observe(viewLifecycleOwner) {
                arguments?.getString("resultKey")?.let { key ->
                    setNavigationResult(key, Activity.RESULT_OK)
                }
                dismiss()
            }
        }
        requireArguments()
    }

    /**
     * Only runs when the dialog is cancelled, not on dismiss(), so the quit path never reports
     * RESULT_CANCELED.
     */
    final override fun onCancel(dialog: DialogInterface) {
        arguments?.getString("resultKey")?.let { key ->
            setNavigationResult(key, Activity.RESULT_CANCELED)
        }
    }

    open fun onPageChanged(pageIndex: Int) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typedArray =
            requireContext().theme.obtainStyledAttributes(R.styleable.UiComponent)
        // getResourceId returns 0 when the theme does not set the attribute at that index.
        setStyle(STYLE_NORMAL, typedArray.getResourceId(2, 0))
        // The TypedArray must be recycled only after the style resource has been read from it.
        typedArray.recycle()
    }
}
