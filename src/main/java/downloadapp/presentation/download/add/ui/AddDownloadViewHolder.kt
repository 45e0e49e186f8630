/*
 * Keeps the add-download screen and AddDownloadViewModel in sync in both directions. Clicks,
 * file-selector actions and link text edits go to the view model. Three observed streams come
 * back: newDownload redraws the destination, mode buttons and input area, toggleKeyboard drives
 * the keyboard on the link field, and canValidate gates the validate button. Each newDownload
 * value is turned into display values by NewDownloadToUi before any view is touched.
 */
package downloadapp.presentation.download.add.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.ui.FileSelectViewHolder
import downloadapp.presentation.download.add.mapper.NewDownloadToUi
import downloadapp.presentation.download.add.model.AddDownloadUi
import downloadapp.presentation.download.add.model.NewDownload
import downloadapp.presentation.download.add.viewmodel.AddDownloadViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import fr.evlevel.lib.ui.core.extension.ui.initTransitions
import fr.evlevel.lib.ui.core.extension.ui.setTextIfDifferent
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.AddDownloadFragmentBinding

class AddDownloadViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: AddDownloadViewModel
) : LayoutContainer {

    /**
     * Must be declared before fileSelectViewHolder, because Kotlin runs property initializers in
     * order and that initializer reads binding.addDownloadFile.
     */
    val binding: AddDownloadFragmentBinding by viewBinding()

    /**
     * The nested holder reports only SELECT or DELETE, and each maps to one view model call.
     */
    private val fileSelectViewHolder = FileSelectViewHolder(binding.addDownloadFile) {
        when (it) {
            FileSelectViewHolder.Action.SELECT -> viewModel.onSelectFileButtonClicked()
            FileSelectViewHolder.Action.DELETE -> viewModel.onClearFileButtonClicked()
        }
    }.apply {
        // Inside apply, binding resolves to the file selector's own binding, not to this class's
        // binding.
        binding.selectFileButton.setText(R.string.add_download_select_file_button)
    }

    init {
        binding.addDownloadSelectDestinationButton.setOnClickListener {
            viewModel.onSelectDestinationButtonClicked()
        }
        binding.addDownloadFileButton.setOnClickListener {
            viewModel.onFileButtonClicked()
        }
        binding.addDownloadLinkButton.setOnClickListener {
            viewModel.onLinkButtonClicked()
        }
        binding.addDownloadValidate.setOnClickListener {
            viewModel.onValidate()
        }
        // If the layout has no EditText, no listener is attached. Text placed into the field while
        // rendering a Link input also fires this listener and is sent to onUrl.
        binding.addDownloadLinkField.editText?.doOnTextChanged { text, _, _, _ ->
            viewModel.onUrl(text.toString())
        }
        binding.addDownloadContent.initTransitions()
        // Observers are registered last, so each listener above is already attached when the first
        // value is rendered.
        viewModel.newDownload.observe(owner, ::onNewDownload)
        viewModel.toggleKeyboard.observe(owner, ::toggleKeyboard)
        viewModel.canValidate.observe(owner, ::setValidateEnabled)
    }

    /**
     * Every value redraws the whole screen. The checked mode button is made unclickable, so in
     * link mode tapping the link button does nothing while the file button stays tappable.
     */
    private fun onNewDownload(newDownload: NewDownload) {
        val newDownloadUi = NewDownloadToUi(newDownload)
        binding.addDownloadDestinationFolder.setText(newDownloadUi.destinationName)
        binding.addDownloadDestinationPartition.textOrGone(newDownloadUi.partitionName)
        binding.addDownloadDestinationWarning.textOrGone(newDownloadUi.destinationWarningText)
        binding.addDownloadFileButton.run {
            isChecked = newDownloadUi.isFileButtonChecked
            isClickable = !newDownloadUi.isFileButtonChecked
        }
        binding.addDownloadLinkButton.run {
            isChecked = newDownloadUi.isLinkButtonChecked
            isClickable = !newDownloadUi.isLinkButtonChecked
        }
        when (val inputUi = newDownloadUi.inputUi) {
            is AddDownloadUi.InputUi.File -> {
                fileSelectViewHolder.setSelectedText(inputUi.name)
                // A non-null error opens a new dialog on every render that still carries it. The
                // negative button has an empty listener, while the positive button dismisses the
                // dialog explicitly.
                inputUi.error?.apply {
                    CompatMaterialAlertDialogBuilder(requireContext(), 0)
                        .setTitle(title?.toString(requireContext()))
                        .setMessage(message?.toString(requireContext()))
                        .apply {
                            negativeButton?.let {
                                setNegativeButton(it) { _, _ ->

                                }
                            }
                            positiveButton?.let {
                                setPositiveButton(it) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }
                        }
                        .show()
                }
                // The link area and the file selector always take opposite visibility, so only one
                // input is shown at a time.
                binding.addDownloadLink.isVisible = inputUi.isLinkUiVisible
                fileSelectViewHolder.binding.root.isVisible = !inputUi.isLinkUiVisible
            }
            is AddDownloadUi.InputUi.Link -> {
                binding.addDownloadLinkField.run {
                    editText?.setTextIfDifferent(inputUi.url)
                    // The error is a string resource looked up through the context, and a null
                    // error clears the field's error text.
                    error = inputUi.error?.let(requireContext()::getString)
                }
                fileSelectViewHolder.binding.root.isVisible = !inputUi.isLinkUiVisible
                binding.addDownloadLink.isVisible = inputUi.isLinkUiVisible
            }
        }
    }

    private fun toggleKeyboard(show: Boolean) {
        binding.addDownloadLinkField.editText?.apply {
            // Focus is requested before both showing and hiding the keyboard, so the keyboard is
            // always tied to the link field.
            requestFocus()
            if (show) {
                showKeyboard()
            } else {
                hideKeyboard()
            }
        }
    }

    /**
     * The button state follows canValidate alone, and the click listener calls onValidate without
     * checking it.
     */
    private fun setValidateEnabled(canValidate: Boolean) {
        binding.addDownloadValidate.isEnabled = canValidate
    }
}
