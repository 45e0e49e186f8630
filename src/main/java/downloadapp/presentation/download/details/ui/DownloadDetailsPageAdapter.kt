/*
 * Adapts the list of detail pages to a RecyclerView, one item per page, and gives each page a tab
 * title. getItemViewType turns an item's ViewType into its ordinal, and onCreateViewHolder maps
 * that ordinal back through ViewType.values(). It then inflates the download info or upload info
 * layout inside its matching holder.
 */
package downloadapp.presentation.download.details.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.download.details.model.DownloadDetailsPageItem
import downloadapp.presentation.download.details.model.DownloadDetailsPageItem.ViewType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal class DownloadDetailsPageAdapter(
  callback: (View, DownloadDetailsPageItem) -> Unit
) : ItemListAdapter<DownloadDetailsPageItem>(callback) {
  /**
   * The ordinal round-trips only because both methods index the same enum. For example, UPLOAD's
   * ordinal comes back as UPLOAD in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int =
      getItem(position).viewType.ordinal

  /**
   * The title of the tab of the page at [position].
   */
  fun getTabTitle(position: Int): Int = getItem(position).pageTitle

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder = when (ViewType.values()[viewType]) {
    ViewType.DOWNLOAD -> {
      // attachToRoot is false because RecyclerView attaches holder views to the parent itself.
      val itemView =
          LayoutInflater.from(parent.context).inflate(R.layout.download_details_info, parent, false)
      DownloadPageViewHolder(itemView)
    }
    ViewType.UPLOAD -> {
      val itemView =
          LayoutInflater.from(parent.context).inflate(R.layout.download_details_upload_info, parent, false)
      UploadPageViewHolder(itemView)
    }
  }
}
