/*
 * Shows a confirmation dialog, in a destructive style, that names the partition passed in the
 * navigation arguments. Confirming sends a PartitionEjectChoices.Single holding that partition's
 * id back as a navigation result under the caller's resultKey, then closes the dialog.
 */
package downloadapp.presentation.file.list.dialog.eject.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.fragment.navArgs
import downloadapp.presentation.file.common.model.PartitionEjectChoices
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

class PartitionEjectDialogFragment : AppCompatDialogFragment() {

    private val args: PartitionEjectDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()

        // The partition label fills the placeholder in the string resource, and the whole text is
        // used as the title, not as a body message.
        val message = ctx.getString(R.string.partition_eject_confirm_title, args.partition.label)
        return CompatMaterialAlertDialogBuilder(
            ctx,
            R.style.Dialog_Destructive,
        )
            .setTitle(message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.partition_eject_confirm_ok) { _, _ ->
                val result = PartitionEjectChoices.Single(
                    partitionId = args.partition.id,
                )

                // This is the only place a result is posted, so cancelling leaves the caller with
                // no result at all.
                setNavigationResult(args.resultKey, result)
                dismiss()
            }
            .create()
    }
}
