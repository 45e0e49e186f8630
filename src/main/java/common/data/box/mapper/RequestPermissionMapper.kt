/*
 * Converts each Permissions value to a fixed lowercase string, one per entry, with no fallback
 * case.
 */
package common.data.box.mapper

import common.domain.box.model.Permissions
import common.domain.box.model.Permissions.*

object RequestPermissionMapper: (Permissions) -> String {

    // The exhaustive when forces a string for new entries.
    override fun invoke(permission: Permissions): String = when (permission) {
        // The strings are literals for each value and are not derived from the enum names, so
        // renaming an entry leaves its string unchanged.
        SETTINGS -> "settings"
        CALLS -> "calls"
        PARENTAL -> "parental"
        PLAYER -> "player"
        DOWNLOADER -> "downloader"
        CONTACTS -> "contacts"
        EXPLORER -> "explorer"
        PVR -> "pvr"
        TV -> "tv"
        HOME -> "home"
        CAMERA -> "camera"
        VM -> "vm"
        PROFILE -> "profile"
        WDO -> "wdo"
    }
}
