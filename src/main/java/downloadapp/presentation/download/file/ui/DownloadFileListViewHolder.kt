/*
 * Connects the download file list screen to its view model. It sets up the list with a divider and
 * an adapter, then observes the view model's files and rebuilds the whole row list on every
 * change. Each emission becomes a header row followed by one DownloadFileItem per file. Taps on
 * those rows go back to the view model by file id, so data flows from the view model to the
 * adapter and clicks flow from the adapter to the view model.
 */
package downloadapp.presentation.download.file.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.file.mapper.DownloadFileToInfoUi
import downloadapp.presentation.download.file.model.DownloadFile
import downloadapp.presentation.download.file.model.DownloadFileItem
import downloadapp.presentation.download.file.model.DownloadFileListItem
import downloadapp.presentation.download.file.model.HeaderItem
import downloadapp.presentation.download.file.viewmodel.DownloadFileListViewModel
import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.DownloadFileListFragmentBinding

class DownloadFileListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DownloadFileListViewModel
) : LayoutContainer {

    private val binding: DownloadFileListFragmentBinding by viewBinding()

    /**
     * Header rows are ignored. For a file row, the clicked view's id picks the call: the row
     * holder passes the action button wrapper for a button tap and the content view for any other
     * tap.
     */
    private val filesAdapter: DownloadFileAdapter = DownloadFileAdapter { view: View, item: DownloadFileListItem ->
        if (item is DownloadFileItem) {
            if (view.id == R.id.downloadFileActionButtonWrapper) {
                viewModel.onFileActionButtonClicked(item.id)
            } else {
                viewModel.onFileClicked(item.id)
            }
        }
    }

    init {
        binding.downloadFileList.apply {
            setChangeAnimationsEnabled()

            addItemDecoration(
                DividerItemDecorationSpacing(context, null).apply {
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                }
            )

            adapter = filesAdapter
        }

        // This runs after the adapter is attached, so the first emission already has a list to
        // fill, and delivery is tied to the owner's lifecycle.
        viewModel.files.observe(owner, ::onFiles)
    }

    private fun onFiles(files: Collection<DownloadFile>) {
        val header: List<DownloadFileListItem> = listOf(HeaderItem(requireContext()))

        val fileTypeToIcon = FileTypeToUi()
        val fileTypeToDescription = FileTypeToDescription()
        val downloadFileToSubtitle = DownloadFileToInfoUi()
        val items: List<DownloadFileItem> = files.map { file ->
            val icon = fileTypeToIcon(file.type).id
            val description = fileTypeToDescription(file.type)
            val isDone = file.isDone
            val isIgnored = file.isIgnored
            val progress: DownloadFileItem.ProgressUi? =
                if (!isIgnored) {
                    // A file without a known size is shown as complete
                    val percent = if (file.totalSize > 0L) file.downloadedSize * 100 / file.totalSize else 100L
                    DownloadFileItem.ProgressUi(
                        if (isDone) R.attr.colorOk else R.attr.colorOnBackgroundDimmed,
                        if (isDone) R.attr.colorOnOk else R.attr.colorOnHeading,
                        ParametricStringUi(
                            ParametricStringUi.StringResource(R.string.download_file_progress),
                            listOf(percent),
                            false
                        )
                    )
                } else {
                    // Ignored files carry no progress badge.
                    null
                }
            val info = downloadFileToSubtitle(file)
            // Ignored files get a resume button, finished files get none, and any other file gets
            // an ignore button. The row holder hides the button when this value is null.
            val actionButtonIcon = if (isIgnored) R.drawable.ic_download_file_action_resume else
                if (isDone) null else R.drawable.ic_download_file_action_ignore

            // The last argument marks the row enabled unless the file is ignored, and the row
            // holder uses it to dim the row and make it non-clickable.
            DownloadFileItem(
                file.id,
                file.name,
                icon,
                description,
                progress,
                info,
                actionButtonIcon,
                !isIgnored
            )
        }
        // The header is placed before the file rows, so it is the first item.
        filesAdapter.submitList(header + items)
    }
}
