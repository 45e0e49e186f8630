/*
 * Custom row for photo sync, passing 1 to CustomListItem. It holds an icon, a theme color
 * attribute for the status text, the optional text from StateToInfo and the optional warning
 * drawable from StateToWarningIcon.
 */
package downloadapp.presentation.more.list.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class PhotoSyncItem(
    @DrawableRes val icon: Int,
    @AttrRes val infoColor: Int,
    val info: ParametricStringUi?,
    @DrawableRes val warningIcon: Int?
) : CustomListItem(1), MoreListItem
