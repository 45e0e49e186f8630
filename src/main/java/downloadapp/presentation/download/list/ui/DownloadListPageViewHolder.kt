/*
 * Shows one page of downloads. Init sets up the list with a divider and the click-handling
 * adapter, then subscribes to the model's downloads. Each page the model emits goes through
 * DownloadListPageToUi. The resulting items replace the adapter's list, and the optional empty
 * state drives the empty view. Clicks travel back from the adapter to the same model.
 */
package downloadapp.presentation.download.list.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.list.mapper.DownloadListPageToUi
import downloadapp.presentation.download.list.model.DownloadHeaderItem
import downloadapp.presentation.download.list.model.DownloadItem
import downloadapp.presentation.download.list.model.DownloadListPage
import downloadapp.presentation.download.list.viewmodel.DownloadListPageViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.DownloadListPageFragmentBinding

class DownloadListPageViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: DownloadListPageViewModel,
) : LayoutContainer {

    val binding by viewBinding<DownloadListPageFragmentBinding>()

    /**
     * On a DownloadItem row, only the action button wrapper's id calls onActionButtonClicked, and
     * any other view calls onDownloadSelected. A header click ignores which view was hit, and
     * other item types do nothing.
     */
    val downloadAdapter = DownloadAdapter { view, item ->
        // The action button triggers the download's action, any other click selects it
        if (item is DownloadItem) {
            if (view.id == R.id.downloadListItemActionButtonWrapper) {
                model.onActionButtonClicked(item.id)
            } else {
                model.onDownloadSelected(item.id)
            }
        } else if (item is DownloadHeaderItem) {
            model.onHeaderButtonClicked()
        }
    }

    init {
        binding.downloadList.apply {
            setChangeAnimationsEnabled()
            val divider = DividerItemDecorationSpacing(context, null)
            // The !! makes a missing list_divider drawable throw while the holder is built,
            // instead of leaving the list with no divider.
            divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
            addItemDecoration(divider)
            adapter = downloadAdapter
        }

        model.downloads.observe(owner, ::onDownloadList)
    }

    private fun onDownloadList(page: DownloadListPage) {
        val pageUi = DownloadListPageToUi(page)
        downloadAdapter.submitList(pageUi.items)
        // The image and text are set only when an empty state exists. When it is null the old
        // values stay but are hidden with the empty view.
        binding.downloadListEmpty.isVisible = pageUi.empty != null
        pageUi.empty?.let { binding.downloadListEmptyImage.setImageResource(it.image) }
        if (pageUi.empty != null) binding.downloadListEmptyText.setText(pageUi.empty.text)
    }


}
