/*
 * The resolved look of a RAID state: a label string and two theme color attributes.
 */
package downloadapp.presentation.raid.common.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

data class RaidStateUi(@StringRes val text: Int, @AttrRes val backgroundColor: Int, @AttrRes val textColor: Int)
