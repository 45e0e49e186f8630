package downloadapp.presentation.download.details.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface DownloadDetailsPageItem : ItemListAdapter.Item {
  val pageTitle: Int
  override val viewType: ViewType

  /**
   * There is one page of each view type, so the view type alone tells a page.
   */
  override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean =
    first.viewType == second.viewType

  /**
   * Pages carry no payload changes: a changed page is bound again whole.
   */
  override fun changePayload(oldItem: ItemListAdapter.Item) = Unit

  /**
   * There is one value per page class, and each page sets its value by default.
   */
  enum class ViewType {
    DOWNLOAD,
    UPLOAD,
  }
}
