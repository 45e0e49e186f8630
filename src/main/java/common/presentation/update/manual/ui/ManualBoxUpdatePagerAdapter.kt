/*
 * Supplies pages for the manual update pager, creating one PageViewHolder per page from the
 * box_update_manual_page layout; binding is not done here.
 */
package common.presentation.update.manual.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.presentation.update.manual.model.ManualBoxUpdateUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class ManualBoxUpdatePagerAdapter : ItemListAdapter<ManualBoxUpdateUi.Page>() {

    /**
     * viewType is ignored, so every page shares one layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.box_update_manual_page, parent, false)
        )
    }
}
