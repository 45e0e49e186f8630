/*
 * Builds the warning's description text. The reason picks which resource to use, and the target
 * file system's display resource is always passed as its one argument.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToUi
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object DescriptionMapper : (DiskFormatWarning) -> ParametricStringUi {

    override fun invoke(warning: DiskFormatWarning): ParametricStringUi {
        // The when has no else, so adding a reason subtype fails to compile until it gets a
        // description here.
        val description = when (warning.reason) {
            DiskFormatWarning.Reason.NoPartition -> R.string.onboarding_disk_format_warning_description_nopartition

            is DiskFormatWarning.Reason.WithPartitions.FileSize -> R.string.onboarding_disk_format_warning_description_size
            is DiskFormatWarning.Reason.WithPartitions.Performance -> R.string.onboarding_disk_format_warning_description_perf
            is DiskFormatWarning.Reason.WithPartitions.Error -> R.string.onboarding_disk_format_warning_description_error
        }

        return ParametricStringUi(
            stringRes = ParametricStringUi.StringResource(description),
            parameters = listOf(ParametricStringUi.StringResource(FileSystemTypeToUi()(warning.diskFormat.fsType))),
            formattedText = true,
        )
    }
}
