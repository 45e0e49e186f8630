package downloadapp.presentation.file.list.dialog.extract.ui

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.extract.viewmodel.FileExtractDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder

/**
 * Exposes the view model so the dialog listeners can forward events.
 */
public class FileExtractDialogViewHolder(private val context: Context, public val viewModel: FileExtractDialogViewModel) {

    /**
     * Optional password of the archive; set when the dialog is built.
     */
    lateinit var passwordInput: TextInputLayout

    /**
     * Password typed in the dialog, null when left empty.
     */
    val password: String?
        get() = passwordInput.editText?.text?.toString()?.takeIf { it.isNotEmpty() }

    /**
     * Builds the dialog asking to extract [file]. Its positive button starts the extraction and
     * leaves the dialog open until the view model quits; the negative button and a dismissal cancel.
     */
    fun createExtractDialog(file: FileElement): Dialog {
        passwordInput = View.inflate(context, R.layout.dialog_text_input, null) as TextInputLayout
        passwordInput.editText?.apply {
            setHint(R.string.file_extract_dialog_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        return CompatMaterialAlertDialogBuilder(context, R.style.Dialog)
            .setTitle(R.string.file_extract_dialog_title)
            .setMessage(file.name)
            .setView(passwordInput)
            .setOnDismissListener(FileExtractDialogDismissListener(this))
            .setNegativeButton(R.string.cancel, FileExtractDialogClickListener(this))
            .setPositiveButton(R.string.file_extract_dialog_button, null)
            .create()
            .apply { setOnShowListener(FileExtractDialogShowListener(this, ExtractClickHandler(this@FileExtractDialogViewHolder))) }
    }
}
