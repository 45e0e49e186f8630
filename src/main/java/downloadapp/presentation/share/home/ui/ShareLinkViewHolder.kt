/*
 * Connects a share-link list section of the screen to its view model. Taps on rows and on the
 * empty-state advice button go to the view model, and the view model's observed share-link list is
 * turned into adapter rows. The adapter is built before `init` attaches it to the RecyclerView,
 * and the observer is registered last, so the first list arrives only after the list and empty
 * view are set up.
 */
package downloadapp.presentation.share.home.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.share.home.mapper.ShareLinkUiToItemMapper
import downloadapp.presentation.share.home.model.ShareLinkItem
import downloadapp.presentation.share.home.model.ShareLinkListItem
import downloadapp.presentation.share.common.model.ShareLink
import downloadapp.presentation.share.home.viewmodel.ShareLinkViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.ShareLinkListBinding

class ShareLinkViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: ShareLinkViewModel
) : LayoutContainer {
    private val binding: ShareLinkListBinding by viewBinding(ShareLinkListBinding::bind)
    private val shareLinkListAdapter = ShareLinkListAdapter(
        viewModel::loadFile,
        { imageView, item ->
            viewModel.onImageRequested(item.id, imageView, owner)
        },
        { view: View, item: ShareLinkListItem ->
            if (item is ShareLinkItem) {
                // Rows that are not ShareLinkItem, such as the header, ignore clicks; the clicked
                // view's id chooses between the context-menu action and opening the item.
                when (view.id) {
                    R.id.fileListItemContextMenu -> viewModel.onAction(item.id)
                    else -> viewModel.onViewItem(item.id)
                }
            }
        }
    )

    init {
        with(binding.shareLinkList) {
            adapter = shareLinkListAdapter
            setChangeAnimationsEnabled()
            // The divider drawable is required; `!!` throws during construction if the resource
            // cannot be loaded.
            addItemDecoration(DividerItemDecorationSpacing(context, null).apply {
                setDrawable(
                    ContextCompat.getDrawable(context, R.drawable.list_divider)!!
                )
            })
        }

        with(binding.shareLinkEmpty) {
            shareLinkListAdvice.setOnClickListener {
                viewModel.showAdvices()
            }
        }

        viewModel.shareLinkList.observe(owner, ::onShareLinkList)
    }

    private fun onShareLinkList(list: List<ShareLink>) {
        // A non-empty list of n links gives n + 1 rows, for example 3 links give the header plus 3
        // items; an empty list submits null, which clears the adapter's rows.
        val items = if (list.isNotEmpty()) {
            val header = listOf(HeaderItem(requireContext()))
            // The header goes before the mapped items, as the first row of the list.
            header + list.map(ShareLinkUiToItemMapper())
        } else null

        shareLinkListAdapter.submitList(items)
        // Visibility follows the raw list, so the empty view shows exactly when no rows were
        // submitted.
        binding.shareLinkEmpty.root.isVisible = list.isEmpty()
    }

}
