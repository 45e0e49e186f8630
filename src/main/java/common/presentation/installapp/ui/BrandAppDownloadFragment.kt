/*
 * Hosts the brand app download prompt. It sets up the toolbar and hands its view to a view holder
 * that connects the layout to the view model. When the view model emits an intent, the fragment
 * starts it and then closes itself.
 */
package common.presentation.installapp.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import common.presentation.installapp.viewmodel.BrandAppDownloadViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class BrandAppDownloadFragment : Hilt_BrandAppDownloadFragment() {
    override val fragmentLayout: Int = R.layout.brand_app_download_fragment
    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    private val viewModel: BrandAppDownloadViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar()

        BrandAppDownloadViewHolder(containerView, viewLifecycleOwner, viewModel)

        viewModel
            .startIntent
            .observe(viewLifecycleOwner) {
                startActivity(it)
                // Closes this screen only after the intent has been passed to startActivity.
                dismiss()
            }
    }
}
