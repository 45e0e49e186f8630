/*
 * Binds the disk format progress screen to its view model: the validate button forwards clicks,
 * and two observed values drive what is shown. The disk format chooses an illustration by disk
 * type, while each request status is turned into a loading model that sets the animation, done
 * marker, title and button text.
 */
package downloadapp.presentation.onboarding.disk.format.progress.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.RequestStatus
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import downloadapp.presentation.onboarding.disk.format.progress.mapper.DiskFormatProgressToLoadingUi
import downloadapp.presentation.onboarding.disk.format.progress.viewmodel.DiskFormatProgressViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.OnboardingDiskFormatProgressFragmentBinding

internal class DiskFormatProgressViewHolder(override val containerView: View, owner: LifecycleOwner, viewModel: DiskFormatProgressViewModel) :
    LayoutContainer {

    private val binding by viewBinding<OnboardingDiskFormatProgressFragmentBinding>()

    init {
        // The button only reports the click, so the reaction to it is left to the view model.
        binding.formatProgressValidateButton.setOnClickListener { viewModel.onValidateButtonClicked() }

        viewModel.diskFormat.observe(owner, ::onDiskFormat)
        viewModel.requestStatus.observe(owner, ::onRequestStatus)
    }

    private fun onDiskFormat(format: DiskFormat) {
        // Any disk type other than RAID, SATA or USB falls back to the partition image.
        val image = when (format.disk.type) {
            Disk.Type.RAID -> R.drawable.img_raid
            Disk.Type.SATA -> R.drawable.img_sata
            Disk.Type.USB -> R.drawable.img_usb
            else -> R.drawable.img_partition
        }
        binding.formatProgressImage.setImageResource(image)
    }

    private fun onRequestStatus(status: RequestStatus) {
        // A new mapper is built on each status change, and its result alone decides which views
        // are visible.
        val loadingUi = DiskFormatProgressToLoadingUi().invoke(status)
        with(binding) {
            formatProgressAnimation.visibility = if (loadingUi.showProgressAnimation) View.VISIBLE else View.GONE
            formatProgressDone.visibility = if (loadingUi.showDone) View.VISIBLE else View.GONE
            formatProgressTitle.setText(loadingUi.title)
            formatProgressValidateButton.textOrGone(loadingUi.validate)
        }
    }
}
