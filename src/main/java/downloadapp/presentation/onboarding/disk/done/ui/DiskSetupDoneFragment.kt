/*
 * Shows the final onboarding screen of disk setup. It inflates its layout and sets the toolbar
 * title. Wiring of views and clicks goes to a view holder. It calls quit() whenever the view
 * model's quit LiveData emits.
 */
package downloadapp.presentation.onboarding.disk.done.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.done.viewmodel.DiskSetupDoneViewModel
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class DiskSetupDoneFragment : Hilt_DiskSetupDoneFragment() {

    private val viewModel by viewModels<DiskSetupDoneViewModel>()
    /**
     * Each read of this property binds a fresh reference to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override val fragmentLayout: Int = R.layout.onboarding_disk_setup_done_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_done_top_title, true)

        DiskSetupDoneViewHolder(
            containerView = containerView,
            viewLifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
        )
        viewModel.quit.observe(viewLifecycleOwner) { quit() }
    }
}
