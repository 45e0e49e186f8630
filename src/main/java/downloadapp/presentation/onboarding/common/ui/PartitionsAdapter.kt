/*
 * Adapter for the onboarding partition list. Every custom row view it creates is a
 * PartitionViewHolder over the onboarding_partition_item layout, whatever the view type. The
 * action callback goes to the base adapter.
 */
package downloadapp.presentation.onboarding.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class PartitionsAdapter(onAction: ((View, OnboardingPartitionListItem) -> Unit)?) :
    AbstractListItemAdapter<OnboardingPartitionListItem>(onAction) {

    override fun onCreateCustomViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder<CustomListItem> {
        // The cast is unchecked because generics are erased, so it never fails here; a row that is
        // not an OnboardingPartitionItem would fail later inside bind. Passing the parent with
        // attachToRoot false gives layout parameters without attaching the view.
        @Suppress("UNCHECKED_CAST")
        return PartitionViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.onboarding_partition_item, viewGroup, false)
        ) as ItemViewHolder<CustomListItem>
    }
}
