/*
 * Connects the disk confirmation layout to its view model. Validate button clicks are forwarded to
 * the view model. Each partition the view model emits is mapped to display values and shown as an
 * image, a size text and a name. All wiring happens in init, so containerView must already hold
 * the inflated layout when the holder is constructed.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.mapper.DiskConfirmToUi
import downloadapp.presentation.onboarding.disk.confirm.viewmodel.DiskConfirmViewModel

import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.OnboardingDiskConfirmFragmentBinding

class DiskConfirmViewHolder(
  override val containerView: View,
  owner: LifecycleOwner,
  viewModel: DiskConfirmViewModel,
) : LayoutContainer {

  private val binding: OnboardingDiskConfirmFragmentBinding by DiskConfirmViewBindingDelegate

  init {
    binding.onboardingDiskConfirmValidateButton.setOnClickListener {
      viewModel.onValidateButtonClicked()
    }
    // onPartition runs for each partition value delivered through owner, and it rewrites all three
    // views every time.
    viewModel.partition.observe(owner, ::onPartition)
  }

  private fun onPartition(partition: DiskSelectionPartition) {
    // A fresh mapper is built on each emission. The size is only turned into text here because
    // formatting needs the view's Context.
    val ui = DiskConfirmToUi()(partition)
    binding.onboardingDiskConfirmImage.setImageResource(ui.image)
    binding.onboardingDiskSelectSize.text = ui.size.toString(requireContext())
    binding.onboardingDiskConfirmName.textOrGone(ui.name)
  }
}
