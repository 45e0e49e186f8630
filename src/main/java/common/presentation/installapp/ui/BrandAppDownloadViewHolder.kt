/*
 * Binds the brand app download layout to its view model. A click on the button is forwarded to the
 * view model. Each emitted brand application type is mapped to a title, message, image, image
 * description and button label, which are then pushed into the views. All wiring happens in the
 * constructor, so creating the holder is enough, and observation follows the given lifecycle
 * owner.
 */
package common.presentation.installapp.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.installapp.model.BrandApplicationType
import common.presentation.installapp.viewmodel.BrandAppDownloadViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.BrandAppDownloadFragmentBinding

/**
 * Keeps the view model only through the click listener and observer registered in init.
 */
class BrandAppDownloadViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: BrandAppDownloadViewModel
) : LayoutContainer {

    private val binding by viewBinding<BrandAppDownloadFragmentBinding>()

    init {
        // The click only notifies the view model and passes no data from the views.
        binding.brandAppDownloadButton.setOnClickListener { viewModel.onDownloadAppButtonClicked() }
        // Runs again for each new type and replaces every text and image, so the views show the
        // latest value.
        viewModel.brandApplicationType.observe(owner) { brandApp ->
            val (titleRes, messageRes, imageRes, imageDescriptionRes, buttonRes) = run {
                val title = when (brandApp) {
                    BrandApplicationType.NETWORK -> TODO() // TODO Revoir cas messages et bouttons download
                    BrandApplicationType.DOWNLOAD -> R.string.download_app_download_title
                    BrandApplicationType.TV -> R.string.tv_app_download_title
                    BrandApplicationType.SECURITY -> R.string.security_app_download_title
                }
                val message = when (brandApp) {
                    BrandApplicationType.NETWORK -> TODO() // TODO Revoir cas messages et bouttons download
                    BrandApplicationType.DOWNLOAD -> R.string.download_app_download_desc
                    BrandApplicationType.TV -> R.string.tv_app_download_message
                    BrandApplicationType.SECURITY -> R.string.security_app_download_message
                }
                val image = when (brandApp) {
                    BrandApplicationType.NETWORK -> TODO() // TODO Revoir cas messages et bouttons download
                    BrandApplicationType.DOWNLOAD -> R.drawable.img_welcome_files
                    BrandApplicationType.TV -> R.drawable.img_welcome_oqee
                    BrandApplicationType.SECURITY -> R.drawable.img_welcome_home
                }
                val imageDescription = when (brandApp) {
                    BrandApplicationType.NETWORK -> TODO() // TODO Revoir cas messages et bouttons download
                    BrandApplicationType.DOWNLOAD -> R.string.download_app_download_image_desc
                    BrandApplicationType.TV -> R.string.tv_app_download_image_description
                    BrandApplicationType.SECURITY -> R.string.security_app_download_image_description
                }
                val button = when (brandApp) {
                    BrandApplicationType.NETWORK -> TODO() // TODO Revoir cas messages et bouttons download
                    BrandApplicationType.DOWNLOAD -> R.string.download_app_download_button
                    BrandApplicationType.TV -> R.string.tv_app_download_button
                    BrandApplicationType.SECURITY -> R.string.security_app_download_button
                }

                listOf(title, message, image, imageDescription, button)
            }

            binding.run {
                brandAppDownloadTitle.setText(titleRes)
                brandAppDownloadMessage.setText(messageRes)
                brandAppDownloadImage.run {
                    setImageResource(imageRes)
                    // contentDescription takes a String rather than a resource id, so the text is
                    // resolved through the container's context first.
                    contentDescription = requireContext().getString(imageDescriptionRes)
                }
                brandAppDownloadButton.setText(buttonRes)
            }
        }
    }
}
