/*
 * Binds the download list screen: the add button, bold styling on the selected tab, and a
 * dismissible destination warning rebuilt from each emitted DownloadList. The nested pager adapter
 * makes one page fragment per position. getTabTitle and PagerAdapter both index
 * Download.Type.values() by position, so tab titles and pages follow the enum's declared order.
 * warningViewHolder is built from binding when the holder is constructed.
 */
package downloadapp.presentation.download.list.ui

import android.util.SparseArray
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadList
import downloadapp.presentation.download.list.viewmodel.DownloadListViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.tab.BoldOnTabSelectedListener
import fr.evlevel.lib.ui.components.warning.model.DismissibleWarning
import fr.evlevel.lib.ui.components.warning.ui.DismissibleWarningViewHolder
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.DownloadListFragmentBinding

class DownloadListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DownloadListViewModel,
) : LayoutContainer {

    val binding by viewBinding<DownloadListFragmentBinding>()

    /**
     * The first callback handles the warning's action button, which opens destination selection,
     * and the second handles its dismiss button.
     */
    private val warningViewHolder = DismissibleWarningViewHolder(
        binding.root,
        binding.downloadListConfigurationWarning,
        viewModel::onSelectDestinationButtonClicked,
        viewModel::onWarningDismissButtonClicked,
    )

    init {
        binding.downloadAddButton.setOnClickListener {
            viewModel.onNewDownloadButtonClicked()
        }
        binding.downloadListTabs.addOnTabSelectedListener(BoldOnTabSelectedListener())
        viewModel.downloadList.observe(owner, ::onDownloadList)
    }

    private fun onDownloadList(list: DownloadList) {
        // The warning appears only when both flags agree, for example canShowDestinationWarning
        // true and isDefaultDestinationValid false. If either fails, such as a valid destination,
        // setWarning receives null.
        val warning = if (list.canShowDestinationWarning && !list.isDefaultDestinationValid) {
            DismissibleWarning(
                R.string.download_list_warning_title,
                R.string.download_list_warning_message,
                R.string.modify,
                true,
            )
        } else {
            null
        }
        warningViewHolder.setWarning(warning)
    }

    /**
     * The tab of each page, in the order of the pager: active downloads, then done ones.
     */
    fun getTabTitle(position: Int): String = containerView.context.getString(
        when (Download.Type.values()[position]) {
            Download.Type.ACTIVE -> R.string.download_list_tab_active
            Download.Type.DONE -> R.string.download_list_tab_done
        }
    )

    class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        // Keeps each fragment created, keyed by position. A second createFragment at the same
        // position overwrites the entry.
        val fragments = SparseArray<DownloadListPageFragment>(2)

        // Positions 0 and 1 index Download.Type.values(), so this count relies on that enum having
        // at least two values.
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            DownloadListPageFragment().also { fragments.put(position, it) }
                .apply { arguments = bundleOf("downloadType" to Download.Type.values()[position]) }
    }
}
