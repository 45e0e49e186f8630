/*
 * Describes the navigation action to the rename confirmation destination. Its action id is fixed,
 * and its arguments Bundle carries only the result key, which is a fixed default string when the
 * action is built through actionToFileRenameConfirm.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class FileRenameDialogFragmentDirections private constructor() {
    data class ActionToFileRenameConfirm(
        val resultKey: String = "x-key-action-rename-confirm-result"
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_fileRenameConfirm

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("resultKey", this.resultKey)
                return __result
            }
    }

    companion object {
        fun actionToFileRenameConfirm(): NavDirections = ActionToFileRenameConfirm()
    }
}
