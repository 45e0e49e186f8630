/*
 * Creates pager rows that inflate raid_type_page into a PageViewHolder, whatever the view type.
 */
package downloadapp.presentation.onboarding.raid.type.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.onboarding.raid.type.model.RaidTypePageUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal class RaidTypePagerAdapter : ItemListAdapter<RaidTypePageUi>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.raid_type_page, parent, false)
        return PageViewHolder(view)
    }
}
