/*
 * Binds the DRM help layout to its view model. It fills the header with a pluralised count of
 * secure records and forwards taps on the close control to the view model. All wiring happens in
 * init, so constructing the holder is enough.
 */
package downloadapp.presentation.file.list.tv.drm.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.tv.drm.viewmodel.FileTvRecordDrmHelpViewModel
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.presentation.databinding.FileTvRecordDrmHelpFragmentBinding

class FileTvRecordDrmHelpViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: FileTvRecordDrmHelpViewModel,
) : LayoutContainer {

    init {
        // Each new TvRecordsInfo rewrites the header. Updates stop once owner's lifecycle is
        // destroyed.
        viewModel.tvRecords.observe(owner) { onTvRecords(it) }
        containerView.viewBinding<FileTvRecordDrmHelpFragmentBinding>().fileTvRecordDrmClose.setOnClickListener { viewModel.onClose() }
    }

    private fun onTvRecords(tvRecords: TvRecordsInfo) {
        // secureCount is both the quantity that picks the plural form and the only format
        // argument. For example, a count of 3 picks the form for 3 and also supplies 3 as the
        // value.
        containerView.viewBinding<FileTvRecordDrmHelpFragmentBinding>().fileTvRecordDrmHeader.text =
            ParametricStringUi(
                ParametricStringUi.QuantityResource(R.plurals.file_tv_record_secure_item, tvRecords.secureCount),
                arrayOf<Any>(tvRecords.secureCount).toList(),
                false,
            ).toString(containerView.context)
    }
}
