/*
 * Reacts to share-link intentions from the view model with UI on the given view. A copy stores the
 * link URL and shows a snackbar. A delete asks for confirmation first. A share builds a message
 * from the link. The observer is registered once at construction with the given owner. The actual
 * copy, delete and share work is handed back to the view model.
 */
package downloadapp.presentation.share.common.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.snackbar.Snackbar

import downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel
import downloadapp.presentation.share.home.mapper.ShareLinkToShareMessageMapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder

class ShareLinkActionViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: ShareLinkActionViewModel
) : LayoutContainer {

    init {
        viewModel.shareLinkIntention.observe(owner) { intention ->
            val shareLink = intention.shareLink
            when (intention) {
                is ShareLinkActionViewModel.Intention.Copy -> {
                    // Copy stores the raw url rather than a formatted message. The snackbar is
                    // shown right after the copy call, without waiting on any result.
                    val context = requireContext()
                    val title = context.getString(R.string.share_link_copy_title)
                    val message = shareLink.url
                    viewModel.copy(title, message)
                    Snackbar.make(
                        containerView,
                        context.getString(R.string.share_link_copy_success),
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
                is ShareLinkActionViewModel.Intention.Delete -> {
                    // Cancel only dismisses the dialog. Only the positive button passes the link
                    // id to viewModel.delete.
                    CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
                        .setTitle(R.string.share_link_popup_delete_title)
                        .setMessage(R.string.share_link_popup_delete_desc)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            viewModel.delete(shareLink.id)
                        }
                        .show()
                }
                is ShareLinkActionViewModel.Intention.Share -> {
                    val title = requireContext().getString(R.string.share_link_share_title)
                    // The mapper builds the message from the whole link. The result is resolved
                    // with the context and turned into a plain String before it is passed along
                    // with the title.
                    val message = ShareLinkToShareMessageMapper
                        .invoke(shareLink)
                        .toString(
                            requireContext()
                        )
                        .toString()
                    viewModel.share(title, message)
                }
            }
        }
    }
}
