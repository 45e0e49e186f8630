/*
 * Custom row with a name and a drawable icon; it passes 0 to CustomListItem, unlike the 1 that
 * PhotoSyncItem passes.
 */
package downloadapp.presentation.more.list.model

import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.components.list.model.CustomListItem

class MyNetworksItem(val name: String, @DrawableRes val icon: Int) : CustomListItem(0), MoreListItem
