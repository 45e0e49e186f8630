/*
 * Turns a disk format confirmation into the message shown for it. The two cancel variants, and an
 * erase with no partitions, each give a plain resource with no arguments. An erase that lists
 * partitions gives a formatted resource whose single argument is their joined names.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object ConfirmationMessageMapper : (DiskFormatConfirmation) -> ParametricStringUi {

    /**
     * The when has no else, so the compiler requires these branches to cover every
     * DiskFormatConfirmation; adding a new subtype fails to compile until it gets a message here.
     */
    override fun invoke(confirmation: DiskFormatConfirmation): ParametricStringUi = when (confirmation) {
        DiskFormatConfirmation.Cancel.FileSize -> ParametricStringUi(ParametricStringUi.StringResource(R.string.onboarding_disk_format_confirmation_cancel_message_size), emptyList(), false)
        DiskFormatConfirmation.Cancel.Performance -> ParametricStringUi(ParametricStringUi.StringResource(R.string.onboarding_disk_format_confirmation_cancel_message_perf), emptyList(), false)
        is DiskFormatConfirmation.Erase -> confirmation.run {
            // Partitions named a and b give the single argument « a - b »; the guillemets wrap the
            // whole list once, not each name.
            if (partitions.isNotEmpty()) {
                ParametricStringUi(
                    stringRes = ParametricStringUi.StringResource(R.string.onboarding_disk_format_confirmation_erase_message_partitions),
                    parameters = listOf(partitions.joinToString(" - ", "« ", " »") { it.name }),
                    formattedText = true,
                )
            } else {
                ParametricStringUi(ParametricStringUi.StringResource(R.string.onboarding_disk_format_confirmation_erase_message), emptyList(), false)
            }
        }
    }
}
