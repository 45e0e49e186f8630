/*
 * Fills one download-details list row from a DownloadDetailsDownloadPage item. bind fetches the
 * row's view binding, toggles the header and the file-count group, and writes the size, file count
 * and destination. Clicks on the file count and on the destination button go to the optional
 * listener along with the bound item.
 */
package downloadapp.presentation.download.details.ui

import android.view.View
import androidx.core.view.isVisible
import downloadapp.presentation.download.details.model.DownloadDetailsDownloadPage
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.DownloadDetailsInfoBinding

internal class DownloadPageViewHolder(
    view: View
) : ItemViewHolder<DownloadDetailsDownloadPage>(view) {

    override fun bind(
        item: DownloadDetailsDownloadPage,
        onItemViewActionListener: ((View, DownloadDetailsDownloadPage) -> Unit)?
    ) {
        // Throws IllegalArgumentException with this message when the holder has no container view.
        val container = requireNotNull(containerView) {
            "Trying to get ${DownloadDetailsInfoBinding::class.java} bindings for a null view"
        }
        // Reuses the binding cached in the view's tag, creating it on first use
        val binding = container.getTag(R.id.view_binding) as? DownloadDetailsInfoBinding
            ?: (DownloadDetailsInfoBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, container) as DownloadDetailsInfoBinding)
                .also { container.setTag(R.id.view_binding, it) }
        with(binding) {
            downloadDetailsSectionHeaderDownload.isVisible = item.displayHeadSection
            downloadDetailsSize.setValue(item.fileSize.toString(requireContext()).toString())
            // A null fileCount hides the group and skips the block below, so no value or listener
            // is set on it in that case.
            downloadDetailsFilesGroup.isVisible = item.fileCount != null
            item.fileCount?.let { filesCount ->
                downloadDetailsFiles.apply {
                    setValue(filesCount.toString())
                    setOnClickListener {
                        // Both handlers pass the clicked view, which lets a single listener tell
                        // the file-count click apart from the destination click.
                        onItemViewActionListener?.invoke(it, item)
                    }
                }
            }
            downloadDetailsDestinationText.text = item.destination
            downloadDetailsDestinationButton.setOnClickListener {
                onItemViewActionListener?.invoke(it, item)
            }
        }
    }
}
