/*
 * Connects the share-confirmation dialog's three buttons to the view model once a share link is
 * observed. On each emission of shareLink the click listeners on the bound views are set again, so
 * they use the latest link. Share passes a title and the link's mapped message text. Copy asks the
 * view model to copy, then shows a long snackbar. Done forwards to onDone.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import downloadapp.presentation.file.list.dialog.share.confirm.viewmodel.ShareDialogConfirmViewModel
import downloadapp.presentation.share.home.mapper.ShareLinkToShareMessageMapper
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.ShareDialogConfirmFragmentBinding

class ShareDialogConfirmViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: ShareDialogConfirmViewModel,
) :
    LayoutContainer {

    init {
        // Listeners are set inside the observer so each one captures the current link;
        // setOnClickListener replaces the earlier listener rather than adding another.
        viewModel.shareLink.observe(owner) { shareLink ->
            containerView.viewBinding<ShareDialogConfirmFragmentBinding> {
                shareDialogConfirmShare.setOnClickListener {
                    // The message text comes from the mapper applied to the observed link, not
                    // from the view model's own value.
                    viewModel.onShare(
                        requireContext().getString(R.string.share_link_share_title),
                        ShareLinkToShareMessageMapper(shareLink).toString(requireContext()).toString()
                    )

                }
                shareDialogConfirmCopy.setOnClickListener {
                    viewModel.onCopy(requireContext().getString(R.string.share_link_action_copy))
                    // The snackbar does not wait on any result from onCopy, which skips the copy
                    // when the link value is null.
                    Snackbar.make(
                        containerView,
                        fr.evlevel.download.R.string.share_link_copy_success,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                shareDialogConfirmDone.setOnClickListener {
                    viewModel.onDone()
                }
            }
        }
    }
}
