/*
 * Binds the more screen's inflated view to its view model. Taps on list items go to the view model
 * through the adapter callback. New More values come back through the observed LiveData, are
 * mapped to UI items and are submitted to the same adapter. All wiring happens once in the
 * constructor, so the adapter and decorations are in place before the first value arrives.
 */
package downloadapp.presentation.more.list.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.more.list.mapper.MoreToUi
import downloadapp.presentation.more.list.model.AboutItem
import downloadapp.presentation.more.list.model.BugTrackerWelcomeItem
import downloadapp.presentation.more.list.model.DebugBoxItem
import downloadapp.presentation.more.list.model.DebugGeneralItem
import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.MoreAppsItem
import downloadapp.presentation.more.list.model.MyNetworksItem
import downloadapp.presentation.more.list.model.PhotoSyncItem
import downloadapp.presentation.more.list.model.PopTutorialItem
import downloadapp.presentation.more.list.model.RaidItem
import downloadapp.presentation.more.list.model.ReviewAppsItem
import downloadapp.presentation.more.list.model.VpnClientItem
import downloadapp.presentation.more.list.viewmodel.MoreViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.MoreFragmentBinding

internal class MoreViewHolder(override val containerView: View, owner: LifecycleOwner, viewModel: MoreViewModel) : LayoutContainer {

    private val binding: MoreFragmentBinding by viewBinding()

    init {
        // The callback dispatches on the item's runtime type and ignores its first argument. Any
        // type not listed falls to the else branch and does nothing, so a new tappable item needs
        // its own case here.
        val adapter = MoreAdapter { _, item ->
            when (item) {
                is MyNetworksItem -> viewModel.onMyNetworkSelected()
                is AboutItem -> viewModel.onAboutSelected()
                is BugTrackerWelcomeItem -> viewModel.onDisplayBugtrackerWelcomeMessageSelected()
                is ReviewAppsItem -> viewModel.onRateAppSelected()
                is MoreAppsItem -> viewModel.onMoreAppsSelected()
                is RaidItem -> viewModel.onRaidSelected()
                is VpnClientItem -> viewModel.onVpnClientSelected()
                is PopTutorialItem -> viewModel.onPopTutorialSelected()
                is PhotoSyncItem -> viewModel.onPhotoSyncSelected()
                is DebugGeneralItem -> viewModel.onDebugGeneralSelected()
                is DebugBoxItem -> viewModel.onDebugBoxSelected()
                else -> Unit
            }
        }

        binding
            .moreItemList
            .apply {
                // The this. is needed because inside apply the bare name resolves to the local
                // adapter val, not to the RecyclerView property.
                this.adapter = adapter
                // The header view type is passed by ordinal, so reordering the ViewType entries
                // changes which type this refers to.
                addItemDecoration(
                    DividerItemDecorationSpacing(
                        context,
                        intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)
                    ).apply {
                        // The !! throws a NullPointerException at setup if the divider drawable
                        // cannot be resolved.
                        setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                    }
                )
                setChangeAnimationsEnabled()
            }

        // This is observed last, after the adapter is attached, because LiveData may deliver its
        // current value at once. The first call to onMore then finds a MoreAdapter to submit to.
        viewModel
            .more
            .observe(owner, ::onMore)
    }

    private fun onMore(more: More) {
        // A new mapper is built from the view's context on each update. If the list's adapter has
        // been replaced by another type, the safe cast below turns the submit into a no-op.
        val ui = MoreToUi(containerView.context)(more)
        (binding.moreItemList.adapter as? MoreAdapter)?.submitList(ui.items)
    }
}
