/*
 * Base bottom sheet for picking an action, where subclasses supply the actions and receive the
 * chosen result. onCreate applies an optional theme read from the current theme. onCreateView
 * inflates the sheet layout and keeps its root, and onViewCreated wires that root, the sheet's
 * behavior and the view model into an ActionPickerViewHolder. The view model's close and action
 * events then drive dismissal and the calls to onActionRequest.
 */
package common.presentation.common.ui.bottomsheet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.presentation.common.ui.bottomsheet.model.ActionPickerResult
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import common.presentation.common.ui.bottomsheet.viewmodel.ActionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.R.styleable

abstract class ActionPickerBottomSheetDialog : BottomSheetDialogFragment() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme without actionPickerBottomSheetTheme yields 0, and the default dialog style is
        // kept.
        val array = requireContext().theme.obtainStyledAttributes(styleable.UiComponent)
        val resourceId = array.getResourceId(styleable.UiComponent_actionPickerBottomSheetTheme, 0)
        if (resourceId != 0) {
            setStyle(DialogFragment.STYLE_NORMAL, resourceId)
        }
        // The typed array must be recycled once its value has been read.
        array.recycle()
    }

    abstract val actions: ActionPickerUi

    /**
     * The factory reads actions when the view model is first created, which happens in
     * onViewCreated, so subclasses must have actions ready by then.
     */
    internal val viewModel by viewModels<ActionPickerViewModel> {
        ActionPickerViewModel.Factory(actions)
    }

    private lateinit var containerView: View
    private var viewHolder: ActionPickerViewHolder? = null

    abstract fun onActionRequest(result: ActionPickerResult)

    /**
     * The root is stored because onViewCreated builds the view holder from it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        layoutInflater
            .inflate(R.layout.action_picker_bottom_sheet, container, false)
            .also { containerView = it }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val viewModel: ActionPickerViewModel = this.viewModel
        // The cast needs the dialog to be a BottomSheetDialog, which BottomSheetDialogFragment
        // creates by default.
        viewHolder = ActionPickerViewHolder(
            containerView = containerView,
            behavior = (dialog as BottomSheetDialog).behavior,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
        )

        // Close runs onCancel first so that cancel handling happens before dismissal, and when
        // there is no dialog only dismiss runs.
        viewModel.onClose.observe(viewLifecycleOwner) {
            dialog?.let(::onCancel)
            dismiss()
        }

        // Each action event from the view model is forwarded to the subclass.
        viewModel.onAction.observe(viewLifecycleOwner) { result ->
            onActionRequest(result)
        }
    }

}
