/*
 * Connects the download-ratio screen to its view model in both directions. Typing in the ratio
 * field calls onRatioChanged, and the validate button calls onValidateButtonClicked. LiveData
 * observed with the given owner turns the button on or off and rewrites the field's text. All of
 * this is set up once in init.
 */
package downloadapp.presentation.download.ratio.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.ratio.viewmodel.DownloadRatioViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard
import fr.evlevel.presentation.databinding.DownloadRatioFragmentBinding

class DownloadRatioViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DownloadRatioViewModel
) : LayoutContainer {
    private val binding: DownloadRatioFragmentBinding by DownloadRatioBindingDelegate

    init {
        binding.apply {
            downloadRatioField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Fires on every edit, including the setText made in onRatio, so the view model
                // gets its own value back.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onRatioChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            downloadRatioValidate.setOnClickListener { viewModel.onValidateButtonClicked() }
        }
        viewModel.canValidate.observe(owner) { binding.downloadRatioValidate.isEnabled = it }
        viewModel.ratio.observe(owner, ::onRatio)

        containerView.setSoftInputAdjustResizeCompat()
    }

    private fun onRatio(ratio: Int?) {
        binding.downloadRatioField.editText?.apply {
            val ratioText = ratio?.toString().orEmpty()
            // Comparing first stops that echo from rewriting the field again. With ratio 5 and the
            // field already showing "5", nothing happens. A null ratio becomes an empty field.
            if (text.toString() != ratioText) {
                setText(ratioText)
                postDelayed({
                    requestFocus()
                    showKeyboard()
                    setSelection(0, ratioText.length)
                }, 100L)
            }
        }
    }
}
