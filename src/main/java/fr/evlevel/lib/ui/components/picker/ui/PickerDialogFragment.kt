/*
 * Abstract picker dialog: subclasses supply the toolbar, list and validation button, and this
 * fragment reads a PickerUi from its arguments, builds a PickerViewModel from it and attaches a
 * PickerViewHolder. Selections emitted by the view model are delivered both as a navigation result
 * under an optional key and to the target fragment's onActivityResult, while cancelling reports
 * RESULT_CANCELED to the target only. The arguments must hold the PickerUi before the view model
 * is first read.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton
import fr.evlevel.lib.ui.components.picker.model.PickerChoice
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.components.picker.viewmodel.PickerViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

abstract class PickerDialogFragment : AppCompatDialogFragment(), LayoutContainer {
    final override val containerView: View
        get() = requireView()

    abstract val toolbar: Toolbar

    abstract val list: RecyclerView

    abstract val validationButton: DynamicStyleButton

    /**
     * Resolved once, on first access; it uses the class-typed getParcelable on API 33 and later,
     * and throws if the argument is absent.
     */
    open val pickerUi: PickerUi by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_UI, PickerUi::class.java)
        } else {
            arguments?.getParcelable(ARG_UI)
        } ?: throw IllegalArgumentException("Missing picker ui argument")
    }

    /**
     * Null when no key was passed, in which case no navigation result is set.
     */
    internal val resultKey: String? by lazy { arguments?.getString(ARG_RESULT_KEY) }

    val viewModel: PickerViewModel by viewModels { PickerViewModel.Factory(pickerUi) }

    /**
     * Called from onViewCreated, so the view lifecycle owner already exists when the holder is
     * created.
     */
    open fun initView() {
        PickerViewHolder(list, validationButton, viewLifecycleOwner, viewModel, null)
    }

    /**
     * Only the target fragment is told; no navigation result is set on cancel.
     */
    final override fun onCancel(dialog: DialogInterface) {
        val fragment = targetFragment
        fragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    // The toolbar menu is read but left unchanged.
    final override fun onPrepareOptionsMenu(menu: Menu) {
        toolbar.let { val toolbarMenu: Menu = it.menu }
    }

    open fun onSelectedItems(items: List<PickerChoice>) {
        // In multi-selection mode, every value is sent, even for an empty list; otherwise only the
        // first item is sent, so [a, b] delivers a.value and an empty list delivers nothing.
        if (pickerUi.hasMultiSelection) {
            val result = items.map {
                it.value
            }
            resultKey?.let { setNavigationResult(it, result) }
            val fragment = targetFragment
            fragment?.let {
                val intent = Intent().apply {
                    // The values are turned into an array and cast, so they must be Parcelable.
                    putExtra(RESULT_DATA, result.toTypedArray() as Array<out Parcelable?>)
                }
                it.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
        } else {
            items.firstOrNull()?.let {
                resultKey?.let { resultKey -> setNavigationResult(resultKey, it.value) }
                val fragment = targetFragment
                fragment?.let { fragment ->
                    val intent = Intent().apply {
                        putExtra(RESULT_DATA, it.value)
                    }
                    fragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Bound to the view lifecycle, so the observers stop when the dialog view is destroyed.
        viewModel.selectedItems.observe(viewLifecycleOwner, this::onSelectedItems)
        viewModel.onClose.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    companion object {
        internal const val ARG_UI = "pickerUi"
        private const val ARG_RESULT_KEY = "resultKey"
        /**
         * Extra key under which the target fragment finds the picked value or array.
         */
        const val RESULT_DATA = "pickedData"
    }
}
