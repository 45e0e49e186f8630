package downloadapp.presentation.download.details.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal sealed interface DownloadDetailsPageItem : ItemListAdapter.Item {
  val pageTitle: Int
  val viewType: ViewType

  /**
   * There is one value per page class, and each page sets its value by default.
   */
  enum class ViewType {
    DOWNLOAD,
    UPLOAD,
  }
}
