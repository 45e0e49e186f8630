/*
 * Produces the optional secondary message for a format warning, listing the partitions that would
 * be deleted when there are any.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object MessageMapper : (DiskFormatWarning.Reason) -> ParametricStringUi? {

    override fun invoke(reason: DiskFormatWarning.Reason): ParametricStringUi? = when (reason) {
        // Returning null means a warning about a disk with no partition gets no message at all.
        DiskFormatWarning.Reason.NoPartition -> null

        is DiskFormatWarning.Reason.WithPartitions -> when {
            // An empty list falls through to the generic message, with no arguments and
            // formattedText false. Names join as in « a - b ».
            reason.partitionsToDelete.isNotEmpty() -> ParametricStringUi(
                stringRes = ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_message_detailed),
                parameters = listOf(reason.partitionsToDelete.joinToString(" - ", "« ", " »") { it.name }),
                formattedText = true
            )

            else -> ParametricStringUi(ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_message), emptyList(), false)
        }
    }
}
