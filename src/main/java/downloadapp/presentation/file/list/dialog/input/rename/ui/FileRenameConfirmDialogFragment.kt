/*
 * Shows a non-cancelable confirmation dialog with cancel and rename buttons. The choice goes back
 * as a navigation result under the key passed in the arguments: RESULT_OK for rename,
 * RESULT_CANCELED for cancel. No other values are sent.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.fragment.navArgs
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

class FileRenameConfirmDialogFragment : AppCompatDialogFragment() {

    /**
     * Built lazily from the fragment's arguments on first use. A missing or null resultKey throws
     * at that point.
     */
    private val args: FileRenameConfirmDialogFragmentArgs by navArgs()

    /**
     * Any cancellation reaching the fragment reports the same result as the negative button, so
     * the caller always hears back.
     */
    override fun onCancel(dialog: DialogInterface) {
        setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the AlertDialog that show() has already displayed.
        return CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
            .setTitle(R.string.file_action_dialog_rename_ext_title)
            .setMessage(R.string.file_action_dialog_rename_ext_message)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { _, _ ->
                setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
            }
            .setPositiveButton(R.string.file_action_rename) { _, _ ->
                setNavigationResult(args.resultKey, Activity.RESULT_OK)
            }
            .show()
    }
}
