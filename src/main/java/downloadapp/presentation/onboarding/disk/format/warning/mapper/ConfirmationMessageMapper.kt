package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * Exhaustive over DiskFormatConfirmation, so adding a subtype fails to compile until it is given a
 * message.
 */
object ConfirmationMessageMapper : (DiskFormatConfirmation) -> ParametricStringUi {

    override fun invoke(confirmation: DiskFormatConfirmation): ParametricStringUi = when (confirmation) {
        DiskFormatConfirmation.Cancel.FileSize -> ParametricStringUi(R.string.onboarding_disk_format_confirmation_cancel_message_size)
        DiskFormatConfirmation.Cancel.Performance -> ParametricStringUi(R.string.onboarding_disk_format_confirmation_cancel_message_perf)
        is DiskFormatConfirmation.Erase -> confirmation.run {
            // Only the erased partitions are named, e.g. "sda1" and "sda2" become the single
            // argument "« sda1 - sda2 »". An empty list uses the message without arguments.
            if (partitions.isNotEmpty()) {
                ParametricStringUi(
                    I18n = R.string.onboarding_disk_format_confirmation_erase_message_partitions,
                    arguments = arrayOf(partitions.joinToString(" - ", "« ", " »") { it.name }),
                    showBullet = true,
                )
            } else {
                ParametricStringUi(I18n = R.string.onboarding_disk_format_confirmation_erase_message)
            }
        }
    }
}
