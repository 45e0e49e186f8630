/*
 * Shows the DRM help screen for TV records. It reads its navigation arguments, puts the title in
 * the toolbar, and hands the view and view model to a view holder that fills and wires the layout.
 * It dismisses itself when the view model's close event fires.
 */
package downloadapp.presentation.file.list.tv.drm.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.tv.drm.viewmodel.FileTvRecordDrmHelpViewModel
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class FileTvRecordDrmHelpFragment : Hilt_FileTvRecordDrmHelpFragment() {
    override val fragmentLayout: Int = R.layout.file_tv_record_drm_help_fragment

    private val args: FileTvRecordDrmHelpFragmentArgs by navArgs()

    private val viewModel: FileTvRecordDrmHelpViewModel by viewModels()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(args.title)
        // The holder is not kept in a field. Its observer and click listener stay reachable
        // through the view model's LiveData and the view it is given.
        FileTvRecordDrmHelpViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )
        // Observing with viewLifecycleOwner stops this callback once the view is destroyed, so
        // dismiss is not reached for a torn-down view.
        viewModel.close.observe(viewLifecycleOwner) { dismiss() }
    }
}
