/*
 * Renders the details of one download and forwards the user's taps to the view model. Construction
 * wires everything once: the delete and action buttons, clicks on items inside pager pages, and a
 * view pager whose adapter also supplies the tab titles. Each value emitted by the view model's
 * details is mapped to a UI model by DownloadDetailsToUi and written into the header, the action
 * button and the pager pages. The adapter created in init is read back with a cast on every
 * emission, so the pager's adapter must remain a DownloadDetailsPageAdapter.
 */
package downloadapp.presentation.download.details.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayoutMediator
import downloadapp.presentation.download.details.mapper.DownloadDetailsToUi
import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.viewmodel.DownloadDetailsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.tab.BoldOnTabSelectedListener
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.imageOrGone
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.DownloadDetailsFragmentBinding

internal class DownloadDetailsViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DownloadDetailsViewModel
) : LayoutContainer {

    private val binding by viewBinding<DownloadDetailsFragmentBinding>()

    init {
        with(binding) {
            downloadDetailsDeleteButton.setOnClickListener {
                viewModel.onDeleteButtonClicked()
            }
            downloadDetailsActionButton.setOnClickListener {
                viewModel.onActionButtonClicked()
            }
            // Pages report clicks together with the clicked view, and the action is chosen by that
            // view's id. Ids not listed here are ignored, and the second callback argument is
            // unused.
            val adapter = DownloadDetailsPageAdapter { itemView, _ ->
                when (itemView.id) {
                    R.id.downloadDetailsDestinationButton -> {
                        viewModel.onDestinationButtonClicked()
                    }
                    R.id.downloadDetailsUploadInfoRatio -> {
                        viewModel.onRatioButtonClicked()
                    }
                    R.id.downloadDetailsFiles -> {
                        viewModel.onFilesButtonClicked()
                    }
                }
            }
            downloadDetailsViewPager.adapter = adapter
            // attach needs the pager's adapter to be set already, which is why the adapter is
            // assigned first; each tab then takes its title from the adapter for its position.
            TabLayoutMediator(
                downloadDetailsTabs,
                downloadDetailsViewPager
            ) { tab, position ->
                tab.setText(adapter.getTabTitle(position))
            }.attach()
            downloadDetailsTabs.addOnTabSelectedListener(BoldOnTabSelectedListener())
        }
        // The observer is registered after all wiring, so the first emission already finds the
        // adapter and the listeners in place.
        viewModel.downloadDetails.observe(owner, this::onDownloadDetails)
    }

    private fun onDownloadDetails(details: DownloadDetails) {
        val ui = DownloadDetailsToUi().invoke(details)
        with(binding) {
            // One resolved colour drives the progress indicator, its text and the icon tint, so
            // all three always match.
            val color = ContextCompat.getColor(requireContext(), ui.progress.color)
            with(downloadDetailsHeader) {
                downloadDetailsProgress.setIndicatorColor(color)
                downloadDetailsProgress.progress = ui.progress.progress
                downloadDetailsProgressText.textOrGone(ui.progress.text?.toString(requireContext()))
                downloadDetailsProgressText.setTextColor(color)

                val iconColor = ColorStateList.valueOf(color)
                downloadDetailsProgressIcon.imageTintList = iconColor
                downloadDetailsProgressIcon.imageOrGone(ui.progress.icon)

                // The state colour is resolved separately from the progress colour and applied as
                // a background tint.
                val stateBackgroundColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ui.state.backgroundColor
                        )
                    )
                downloadDetailsHeaderState.backgroundTintList = stateBackgroundColor
                downloadDetailsHeaderState.textOrGone(ui.state.text)

                downloadDetailsHeaderDownloadSpeed.textOrGone(
                    ui.downloadSpeed?.toString(
                        requireContext()
                    )
                )
                downloadDetailsHeaderUploadSpeed.textOrGone(
                    ui.uploadSpeed?.toString(
                        requireContext()
                    )
                )
                downloadDetailsHeaderSpeedUnit.textOrGone(ui.speedUnit)

                downloadDetailsHeaderSize.textOrGone(ui.size?.toString(requireContext()))
                downloadDetailsHeaderEta.textOrGone(ui.eta?.toString(requireContext()))
            }
            with(downloadDetailsActionButton) {
                // The label is replaced only when the text is non-null. A null text instead hides
                // the button and leaves the previous label in place.
                ui.actionButtonText?.let {
                    setText(it)
                }
                isVisible = ui.actionButtonText != null
                setLoading(ui.isActionButtonLoading)
                // Loading overrides the enabled flag. For example, loading true with enabled true
                // gives isEnabled false.
                isEnabled = !ui.isActionButtonLoading && ui.isActionButtonEnabled
            }
            downloadDetailsDeleteButton.setText(ui.deleteButtonText)
            (downloadDetailsViewPager.adapter as DownloadDetailsPageAdapter).submitList(ui.pages)
            // Tabs show only when there are two or more pages, so an empty or single-page list
            // hides them.
            downloadDetailsTabs.isGone = ui.pages.size <= 1
        }
    }


}
