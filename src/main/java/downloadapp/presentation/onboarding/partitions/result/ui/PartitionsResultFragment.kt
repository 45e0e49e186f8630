/*
 * Hosts the partition result onboarding screen: init sets the toolbar, hands the view and view
 * model to PartitionsResultViewHolder, and navigates to endDirections each time the view model's
 * quit event fires.
 */
package downloadapp.presentation.onboarding.partitions.result.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.partitions.result.viewmodel.PartitionsResultViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class PartitionsResultFragment : Hilt_PartitionsResultFragment() {
    override val fragmentLayout = R.layout.onboarding_partitions_result_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)

        // The holder is not stored, because its observer and click listener are bound to the view
        // lifecycle.
        PartitionsResultViewHolder(containerView, viewLifecycleOwner, viewModel)

        viewModel.quit.observe(viewLifecycleOwner) {
            findNavController().navigateSafe(endDirections)
        }
    }

    private val viewModel: PartitionsResultViewModel by viewModels()
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * Must be assigned before quit emits, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var endDirections: NavDirections
}
