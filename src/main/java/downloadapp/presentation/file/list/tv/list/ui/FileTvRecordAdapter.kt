/*
 * Turns header list items into RecyclerView rows, always as the warning banner layout held by the
 * banner view holder; the more-info callback is handed to the base adapter.
 */
package downloadapp.presentation.file.list.tv.list.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.file.list.tv.list.model.TvRecordHeaderListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class FileTvRecordAdapter(
    onMoreInfo: (View, TvRecordHeaderListItem) -> Unit,
) : ItemListAdapter<TvRecordHeaderListItem>(onMoreInfo) {

    override fun getItemViewType(position: Int): Int {
        // Each row's view type is read from its item.
        return getItem(position).viewType.offsetOrdinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every type gets the same banner layout; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return FileTvRecordBannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.file_tv_record_warning_item,
                parent,
                false,
            ),
        )
    }
}
