/*
 * Shows the picker inside a bottom sheet dialog that is sized from its laid-out content and never
 * stays expanded. onCreateDialog builds the sheet with a callback that turns any expanded state
 * back to collapsed. onViewCreated waits until the view has a height, then clears the list's
 * bottom padding and uses that height as the peek height, so the collapsed sheet shows the whole
 * content. The title follows the picker state observed from viewModel, and the close button
 * dismisses the dialog. Reading toolbar throws UnsupportedOperationException, so no code may use
 * it on this class.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton
import fr.evlevel.lib.ui.components.databinding.PickerBottomSheetDialogFragmentBinding
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.textOrGone

/**
 * A picker dialog shown as a bottom sheet.
 *
 * The toolbar is replaced by simple [bottomSheetPickerTitle][PickerBottomSheetDialogFragmentBinding.bottomSheetPickerTitle]
 * and [bottomSheetPickerClose][PickerBottomSheetDialogFragmentBinding.bottomSheetPickerClose].
 *
 * Layout is defined by picker_bottom_sheet_dialog_fragment layout file.
 */
open class PickerBottomSheetDialogFragment : PickerDialogFragment() {
    private val binding by viewBinding<PickerBottomSheetDialogFragmentBinding>()

    override val list: RecyclerView get() = binding.pickerList

    override val toolbar: Toolbar
        get() = throw UnsupportedOperationException("Bottom sheet does not have toolbar")

    override val validationButton: DynamicStyleButton get() = binding.validation

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog takes the fragment's theme. The cast to BottomSheetDialog in onViewCreated
        // depends on this being the dialog created here.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Keep the sheet collapsed whenever it gets expanded
        val behavior = dialog.behavior
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // move from STATE_EXPANDED to STATE_COLLAPSED.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // The peek height is the full view height, so collapsed already shows
                    // everything. Forcing collapsed keeps the sheet from growing beyond its
                    // content.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        return dialog
    }

    /**
     * Subclasses that override this must call super.
     */
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.picker_bottom_sheet_dialog_fragment, container, false)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If layout has already run, the height is known and is applied at once. Otherwise the
        // same steps wait for the next layout pass.
        super.onViewCreated(view, savedInstanceState)
        // Use the whole view height as peek height
        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.pickerList.setPadding(
                binding.pickerList.paddingLeft,
                binding.pickerList.paddingTop,
                binding.pickerList.paddingRight,
                0
            )
            (dialog as BottomSheetDialog).behavior.setPeekHeight(
                view.height,
                false
            )
        } else {
            view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener is removed first, so the padding and peek height are set once
                    // and are not reapplied on later layout changes.
                    v.removeOnLayoutChangeListener(this)
                    binding.pickerList.setPadding(
                        binding.pickerList.paddingLeft,
                        binding.pickerList.paddingTop,
                        binding.pickerList.paddingRight,
                        0
                    )
                    (dialog as BottomSheetDialog).behavior.setPeekHeight(
                        v.height,
                        false
                    )
                }
            })
        }
        // The observer is tied to the view lifecycle, so title updates stop when the view is
        // destroyed, even while the fragment lives on.
        viewModel.picker.observe(viewLifecycleOwner) { ui: PickerUi ->
            binding.bottomSheetPickerTitle.textOrGone(ui.title)
        }
        binding.bottomSheetPickerClose.setOnClickListener {
            dismiss()
        }
    }
}
