/*
 * Connects a PDF preview dialog's views to PreviewPdfViewModel. Construction subscribes to
 * pdfPreview, sends page card and button clicks to the view model, and starts status polling under
 * the given lifecycle owner. Each emitted PreviewPdfFile is mapped to a PreviewPdfUi and written
 * into the binding.
 */
package downloadapp.presentation.open.other.preview.pdf.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.open.other.preview.mapper.FileToExtensionDescMapper
import downloadapp.presentation.open.other.preview.pdf.model.PreviewPdfFile
import downloadapp.presentation.open.other.preview.pdf.model.PreviewPdfUi
import downloadapp.presentation.open.other.preview.pdf.viewmodel.PreviewPdfViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class PreviewPdfDialogViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: PreviewPdfViewModel,
) : LayoutContainer {
    /**
     * Every access goes through the delegate, which returns the cached binding after the first
     * read.
     */
    private val binding by PreviewPdfBindingDelegate

    init {
        with(viewModel) {
            pdfPreview.observe(owner, ::onFile)
            with(binding) {
                previewPdfPageCard.setOnClickListener { previewPageClick() }
                previewPdfButton.setOnClickListener { previewButtonClick() }
            }
            // This call comes last, after the observer and click listeners are attached.
            startPollingStatus(owner)
        }
    }

    private fun onFile(file: PreviewPdfFile) {
        // The page count both picks the plural form and fills its only format argument, so 3 pages
        // gives the form for 3 showing 3. The button shows open when canOpen is true and download
        // otherwise.
        val ui = PreviewPdfUi(
            title = FileToExtensionDescMapper(file.fileName),
            subtitle = ParametricStringUi(
                ParametricStringUi.QuantityResource(R.plurals.preview_pdf_subtitle, file.pageCount),
                arrayOf<Any>(file.pageCount).toList(),
                false,
            ),
            pageImage = file.pageImage,
            buttonRes = if (file.canOpen) R.string.open else R.string.download,
        )
        with(binding) {
            previewPdfPage.setImageBitmap(ui.pageImage)
            previewPdfTitle.text = ui.title.toString(requireContext())
            previewPdfSubtitle.text = ui.subtitle.toString(requireContext())
            previewPdfButton.setText(ui.buttonRes)
        }
    }
}
