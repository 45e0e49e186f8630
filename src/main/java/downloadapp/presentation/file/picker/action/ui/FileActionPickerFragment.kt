/*
 * A bottom sheet lets the user pick an action for one or more files and reports the choice through
 * a navigation result under resultKey. actions builds the sheet's model from the navigation
 * arguments. Picking an action posts that action and closes the sheet. Cancelling posts CANCEL
 * instead. When the view is created, a holder is attached that links this fragment's view model
 * with the inherited picker view model.
 */
package downloadapp.presentation.file.picker.action.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.bottomsheet.model.ActionPickerResult
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.picker.action.mapper.MultiFileElementToFileActionMapper
import downloadapp.presentation.file.picker.action.mapper.SingleFileElementToFileActionMapper
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.file.picker.action.viewmodel.FileActionPickerViewModel
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.ui.setMaxHeight

@AndroidEntryPoint
class FileActionPickerFragment : Hilt_FileActionPickerFragment() {
    private val args: FileActionPickerFragmentArgs by navArgs()
    private val fileActionViewModel by viewModels<FileActionPickerViewModel>()

    /**
     * This getter creates new mappers and a new model on every read, which is why onCancel can
     * read it again. For example, with 3 files it uses the multi mapper. With 1 file it uses the
     * single mapper on that file. With 0 files, first() throws NoSuchElementException.
     */
    override val actions: ActionPickerUi get() {
        val singleElementMapper = SingleFileElementToFileActionMapper(requireContext())
        val multiElementMapper = MultiFileElementToFileActionMapper(requireContext())

        return if (args.fileActions.files.size > 1) {
            multiElementMapper(args.fileActions)
        } else {
            singleElementMapper(args.fileActions.files.first(), args.fileActions)
        }
    }

    override fun onActionRequest(actionType: ActionPickerResult) {
        // The action is cast to FileAction.Type, so any other action type throws
        // ClassCastException before anything is posted.
        setNavigationResult(
            args.resultKey,
            FileActionPickerResult(
                targetNames = actionType.targetNames,
                action = actionType.action as FileAction.Type
            )
        )
        // dismiss does not go through onCancel, so a chosen action posts exactly one result.
        dismiss()
    }

    /**
     * A cancelled sheet still posts a result, with CANCEL, so the caller under resultKey always
     * gets an answer. Target names are rebuilt through actions.
     */
    override fun onCancel(dialog: DialogInterface) {
        setNavigationResult(
            args.resultKey,
            FileActionPickerResult(
                targetNames = actions.targetNames,
                action =  FileAction.Type.CANCEL
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The current screen is reported on every start, including when the fragment returns from
        // the background.
        fileActionViewModel.setCurrentScreen(FileActionPickerFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner ties the holder's observation to this view, so it stops when the view
        // is destroyed rather than the fragment.
        FileActionCustomViewHolder(view, viewLifecycleOwner, fileActionViewModel, viewModel)
        // The sheet's height is capped with a 0.8 ratio.
        setMaxHeight(0.8f)
    }
}
