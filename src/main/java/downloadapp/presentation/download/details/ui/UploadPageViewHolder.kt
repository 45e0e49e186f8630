/*
 * Fills one upload-details list row from a DownloadDetailsUploadPage item. bind gets the row's
 * view binding and shows the sent bytes and the upload ratio as context-formatted text. Clicks on
 * the ratio field go to the optional listener along with the bound item.
 */
package downloadapp.presentation.download.details.ui

import android.view.View
import downloadapp.presentation.download.details.model.DownloadDetailsUploadPage
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.DownloadDetailsUploadInfoBinding

class UploadPageViewHolder(
    view: View
) : ItemViewHolder<DownloadDetailsUploadPage>(view) {

    override fun bind(
        item: DownloadDetailsUploadPage,
        onItemViewActionListener: ((View, DownloadDetailsUploadPage) -> Unit)?
    ) {
        // Throws IllegalArgumentException with this message when the holder has no container view.
        val container = requireNotNull(containerView) {
            "Trying to get ${DownloadDetailsUploadInfoBinding::class.java} bindings for a null view"
        }
        // Reuses the binding cached in the view's tag, creating it on first use
        val binding = container.getTag(R.id.view_binding) as? DownloadDetailsUploadInfoBinding
            ?: (DownloadDetailsUploadInfoBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, container) as DownloadDetailsUploadInfoBinding)
                .also { container.setTag(R.id.view_binding, it) }
        with(binding) {
            downloadDetailsUploadInfoSent.setValue(item.sentBytes.toString(requireContext()).toString())
            downloadDetailsUploadInfoRatio.apply {
                setValue(item.uploadRatio.toString(requireContext()).toString())
                // Only the ratio field gets a click handler, and with a null listener the click
                // does nothing.
                setOnClickListener {
                    onItemViewActionListener?.invoke(it, item)
                }
            }
        }
    }
}
