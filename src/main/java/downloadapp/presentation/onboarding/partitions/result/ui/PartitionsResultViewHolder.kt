/*
 * Binds the partition result layout to its view model: the partition count chooses the title and
 * illustration, and the continue button click is forwarded to the view model. All wiring happens
 * in init, so constructing the holder is enough.
 */
package downloadapp.presentation.onboarding.partitions.result.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.partitions.result.viewmodel.PartitionsResultViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.OnboardingPartitionsResultFragmentBinding

class PartitionsResultViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    viewModel: PartitionsResultViewModel
) : LayoutContainer {

    private val binding: OnboardingPartitionsResultFragmentBinding by viewBinding()

    init {
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.count.observe(viewLifecycleOwner, ::onCount)

        binding.onboardingPartitionResultContinue.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }
    }

    /**
     * Counts above 1 show the plural title and multi-partition image; 1 or 0 show the single
     * variants, so a count of 1 gives img_partition.
     */
    private fun onCount(count: Int) {
        val title = when {
            count > 1 -> R.string.onboarding_partition_result_title
            else -> R.string.onboarding_partition_result_single_title
        }
        val image = when {
            count > 1 -> R.drawable.img_partitions
            else -> R.drawable.img_partition
        }
        binding.apply {
            onboardingPartitionResultTitle.setText(title)
            onboardingPartitionResultImage.setImageResource(image)
        }
    }

}
