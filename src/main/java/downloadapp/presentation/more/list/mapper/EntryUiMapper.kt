/*
 * Turns each presentation entry into the list item the "more" screen shows. Most entries become an
 * item built from the context alone. Box entries fill in a name and icon, and photo sync is handed
 * to a dedicated mapper. MoreToUi calls it once per entry after grouping.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context

import common.presentation.common.mapper.BoxTypeToOnDisplayIcon

import downloadapp.presentation.more.list.model.AboutItem
import downloadapp.presentation.more.list.model.BugTrackerWelcomeItem
import downloadapp.presentation.more.list.model.DebugBoxItem
import downloadapp.presentation.more.list.model.DebugGeneralItem
import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.MoreListItem
import downloadapp.presentation.more.list.model.MoreAppsItem
import downloadapp.presentation.more.list.model.MyNetworksItem
import downloadapp.presentation.more.list.model.PopTutorialItem
import downloadapp.presentation.more.list.model.RaidItem
import downloadapp.presentation.more.list.model.ReviewAppsItem
import downloadapp.presentation.more.list.model.VpnClientItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem

internal class EntryUiMapper(
  private val context: Context
) : (More.Entry) -> MoreListItem {

  /**
   * Built once per mapper and reused for every photo sync entry.
   */
  val photoSyncItemMapper = PhotoSyncEntryToUi(context)

  /**
   * The when has no else, so the compiler requires every More.Entry subtype to be covered; adding
   * one means adding a branch. For BoxList, a missing box gives an empty name, and a missing box
   * or type gives the unknown-server icon.
   */
  override fun invoke(entry: More.Entry): MoreListItem = when (entry) {
    More.Entry.Info.BugReport -> BugTrackerWelcomeItem(context)
    More.Entry.Info.MoreApps -> MoreAppsItem(context)
    More.Entry.Info.Review -> ReviewAppsItem(context)
    is More.Entry.MyEvlevel.BoxList -> MyNetworksItem(
      name = entry.box?.name.orEmpty(),
      icon = entry.box?.type?.let(BoxTypeToOnDisplayIcon())
        ?: R.drawable.ic_server_unknown
    )
    More.Entry.Settings.Raid -> RaidItem(context)
    More.Entry.Settings.VpnClient -> VpnClientItem(context)
    More.Entry.Info.PopTutorial -> PopTutorialItem(context)
    is More.Entry.Settings.PhotoSync -> {
      photoSyncItemMapper(entry)
    }
    More.Entry.Info.About -> AboutItem(context)
    is More.Entry.Debug.BoxPreferences -> DebugBoxItem(context, entry.box?.name.orEmpty())
    More.Entry.Debug.General -> DebugGeneralItem(context)
  }

}
