/*
 * Shows a picker as a full-screen dialog, where the base PickerDialogFragment drives the list,
 * toolbar and validation button and this subclass supplies them from its own layout. The dialog
 * style is applied in onCreate, before any view exists. Once the view is created, it observes
 * viewModel.picker to set the toolbar title, close icon and dismiss action.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton
import fr.evlevel.lib.ui.components.databinding.PickerFullscreenDialogBinding
import fr.evlevel.lib.ui.components.fragment.ui.NavigationInsetViewHolder
import fr.evlevel.lib.ui.core.binding.viewBinding

open class PickerFullScreenDialogFragment : PickerDialogFragment() {

    /**
     * The overridden views below read through this binding, so they are only usable between view
     * creation and view destruction.
     */
    private val binding by viewBinding<PickerFullscreenDialogBinding>()

    override val list: RecyclerView
        get() = binding.pickerList
    override val toolbar: Toolbar
        get() = binding.pickerToolbar
    override val validationButton: DynamicStyleButton
        get() = binding.validateButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve style from theme (full screen picker style of the UiComponent styleable)
        val typedArray = requireContext().theme.obtainStyledAttributes(R.styleable.UiComponent)
        // If the theme does not define the attribute, 0 is passed, and setStyle then keeps its
        // default theme for STYLE_NORMAL. The array must be recycled only after this read.
        setStyle(STYLE_NORMAL, typedArray.getResourceId(2, 0))
        typedArray.recycle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.picker_fullscreen_dialog, container, false)

    /**
     * The layout is inflated in onCreateView, so the binding and the overridden views resolve from
     * here on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle navigation inset
        NavigationInsetViewHolder(requireView(), binding.pickerList, insetBottomContent = true)

        // Observe picker content
        viewModel.picker.observe(viewLifecycleOwner) { picker ->
            with(binding.pickerToolbar) {
                // With a null title, the toolbar keeps its previous title and gets no close icon,
                // but the dismiss listener below is still set.
                picker.title?.also {
                    toolbar.title = it.toString()
                    toolbar.setNavigationIcon(R.drawable.ic_close)
                }
                // This is reassigned on every picker emission, so only the latest listener is
                // kept.
                setNavigationOnClickListener {
                    dismiss()
                }
            }
        }
    }
}
