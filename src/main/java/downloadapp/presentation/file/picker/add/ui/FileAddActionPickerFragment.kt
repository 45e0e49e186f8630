/*
 * Shows a bottom sheet offering two file actions, Add Folder and Upload, under the add-button
 * title, and reports the user's choice to the screen that opened it. Picking an action or
 * cancelling each posts a FileActionPickerResult under the resultKey navigation argument, so the
 * caller reads one key either way. Picking an action also dismisses the sheet.
 */
package downloadapp.presentation.file.picker.add.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.bottomsheet.model.ActionPickerResult
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.file.picker.add.viewmodel.FileAddActionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.ui.setMaxHeight

@AndroidEntryPoint
class FileAddActionPickerFragment : Hilt_FileAddActionPickerFragment() {
    private val args: FileAddActionPickerFragmentArgs by navArgs()
    private val fileActionViewModel: FileAddActionPickerViewModel by viewModels()

    /**
     * Because this is a getter, each read builds a fresh ActionPickerUi. requireContext throws
     * IllegalStateException when the fragment is detached, and this also holds when onCancel reads
     * it.
     */
    override val actions: ActionPickerUi get() {
        return ActionPickerUi(
            targetNames = emptyList(),
            icon = null,
            name = requireContext().getString(R.string.file_list_add_button),
            actions = listOf(
                FileAction.AddFolder,
                FileAction.Upload
            ),
            titleMode = ActionPickerUi.TitleMode.PLAIN
        )
    }

    override fun onActionRequest(actionType: ActionPickerResult) {
        // Throws ClassCastException if the picked action is not a FileAction.Type.
        val action = actionType.action as FileAction.Type
        val result = FileActionPickerResult(
            targetNames = actionType.targetNames,
            action = action
        )
        // The result is posted before dismiss, under the key the caller supplied.
        setNavigationResult(args.resultKey, result)

        dismiss()
    }

    /**
     * Cancelling through back or an outside tap still posts a result, so the caller under
     * resultKey always hears back; targetNames is always empty here, as actions builds it that
     * way.
     */
    override fun onCancel(dialog: DialogInterface) {
        val actionDialog = actions
        val action = FileAction.Type.CANCEL

        val result = FileActionPickerResult(
            targetNames = actionDialog.targetNames,
            action = action
        )
        setNavigationResult(args.resultKey, result)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the view model is told
        // each time.
        fileActionViewModel.setCurrentScreen(FileAddActionPickerFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes 0.8F to setMaxHeight once the base view setup has run.
        setMaxHeight(0.8F)
    }
}
