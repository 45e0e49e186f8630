/*
 * Shows a text file preview inside a dialog, using a web view for fallback files and a precomputed
 * TextView for plain text. At construction the holder observes the view model's textPreview and
 * starts polling. Each emission clears the root container and inflates one content layout.
 * Fallback files load their URI at once, while plain text is laid out on Dispatchers.Default once
 * the owner is resumed. Both paths call setDone after the content is set.
 */
package downloadapp.presentation.open.other.preview.text.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.open.other.preview.text.model.PreviewTextFile
import downloadapp.presentation.open.other.preview.text.model.PreviewTextUi
import downloadapp.presentation.open.other.preview.text.viewmodel.PreviewTextViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.presentation.databinding.PreviewTextContentBinding
import fr.evlevel.presentation.databinding.PreviewTextContentFallbackBinding
import fr.evlevel.presentation.databinding.PreviewTextFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewTextDialogViewHolder(
        override val containerView: View,
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: PreviewTextViewModel,
) : LayoutContainer {

    /**
     * The root of this binding is the container that onFile empties and refills on each emission.
     */
    private val binding: PreviewTextFragmentBinding by viewBinding()

    private fun onFile(
            file: PreviewTextFile,
    ) {
        val container = binding.root
        // Clears the view from any earlier emission so that only the newest file is shown.
        container.removeAllViews()
        // A fallback file keeps only its URI and gets empty text. A default file keeps only its
        // text and gets Uri.EMPTY.
        val ui: PreviewTextUi = when (file) {
            is PreviewTextFile.Fallback -> PreviewTextUi(
                    text = "",
                    fileUri = file.uri,
                    showFallback = true
            )
            is PreviewTextFile.Default -> PreviewTextUi(
                    text = file.text,
                    fileUri = Uri.EMPTY,
                    showFallback = false
            )
        }
        // The fallback path runs at once and calls setDone right after loadUrl is issued.
        if (ui.showFallback) {
            val v = LayoutInflater.from(requireContext()).inflate(
                    R.layout.preview_text_content_fallback,
                    container,
                    false,
            )
            container.addView(v)
            val binding: PreviewTextContentFallbackBinding = PreviewTextContentFallbackBinding.bind(v)
            // The pixel size is divided by the density, so 12dp gives 12 at any density.
            binding.previewTextContentFallback.settings.defaultFontSize = (requireContext().resources.getDimension(
                    R.dimen.size_12dp) / requireContext().resources.displayMetrics.density).toInt()
            binding.previewTextContentFallback.loadUrl(ui.fileUri.toString())
            viewModel.setDone()
        } else {
            // The text layout is only added when this coroutine runs, so a paused owner delays
            // both the view and setDone.
            lifecycleOwner.launchWhenResumed {
                useDefault(container, ui.text)
            }
        }
    }

    private suspend fun useDefault(
            container: ViewGroup,
            string: String,
    ) {
        val v = LayoutInflater.from(requireContext()).inflate(
                R.layout.preview_text_content,
                container,
                false,
        )
        container.addView(v)
        val binding: PreviewTextContentBinding = PreviewTextContentBinding.bind(v)
        // Text layout is precomputed off the main thread
        TextViewCompat.setPrecomputedText(binding.previewTextContent, withContext(Dispatchers.Default) {
            PrecomputedTextCompat.create(
                    string,
                    TextViewCompat.getTextMetricsParams(binding.previewTextContent)
            )
        })
        // This call only runs after the precomputed text has been applied on the caller's context.
        viewModel.setDone()
    }

    init {
        // LiveData delivers each textPreview value to onFile only while lifecycleOwner is at least
        // started.
        viewModel.textPreview.observe(lifecycleOwner, ::onFile)
        viewModel.startPollingStatus(lifecycleOwner)
    }
}
