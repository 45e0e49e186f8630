/*
 * Connects a name-input field and a confirm button to FileInputDialogViewModel for dialog
 * subclasses. setTextValidation sends every text change to the view model and observes its
 * validity. From that validity it enables the button and shows a duplicate-name error. Both the
 * button and the keyboard action run the same confirm callback. focus opens the keyboard on the
 * field after a short delay.
 */
package downloadapp.presentation.file.list.dialog.input.common.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.file.list.common.model.FileNameValidity
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard

abstract class FileDialogViewHolder(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: FileInputDialogViewModel
) {

    fun setTextValidation(layout: TextInputLayout,
                          button: Button,
                          doOnClick: () -> Unit) {

        // Updates arrive only while lifecycleOwner is active, so the button and error follow its
        // lifecycle.
        viewModel.validity.observe(lifecycleOwner) { validity ->

            val isValid = validity.state in arrayOf(
                FileNameValidity.State.OK,
                FileNameValidity.State.SAME,
                FileNameValidity.State.EXTENSION_CHANGE
            )

            // Only DUPLICATE picks a real message, chosen by isFolder; every other state, valid or
            // not, falls back to R.string.empty_string.
            val message = when (validity.state) {
                FileNameValidity.State.DUPLICATE -> {
                    when (validity.isFolder) {
                        true -> R.string.error_folder_exist
                        false -> R.string.error_file_exist
                    }
                }
                else -> R.string.empty_string
            }

            button.isEnabled = isValid
            layout.error = layout.context.getString(message)
        }

        layout.editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The whole current text is forwarded on every change, not just the edited
                    // range.
                    s?.toString()?.let(viewModel::setCurrentInput)
                }

            })

            // The editor action confirms whatever the validity or the button's enabled state, and
            // returning true consumes the event.
            setOnEditorActionListener { _, _, _ ->
                doOnClick()
                true
            }
        }


        button.setOnClickListener { doOnClick() }
    }

    companion object {
        @JvmStatic
        fun focus(layout: TextInputLayout) {
            layout.editText?.apply {
                // Focus and keyboard are posted 100 ms later on the view rather than applied at
                // once; if the layout has no editText, nothing is scheduled.
                postDelayed({
                    requestFocus()
                    showKeyboard()
                }, 100)
            }
        }
    }

}
