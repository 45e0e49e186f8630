package common.data.box.mapper

import common.domain.box.model.Permissions
import common.domain.box.model.Permissions.*

class RequestPermissionMapper: (Permissions) -> String {

    // PHONE maps to "calls" and DOWNLOAD to "downloader", not their enum names; the exhaustive
    // when forces a string for new entries.
    override fun invoke(permission: Permissions): String = when (permission) {
        SETTINGS -> "settings"
        PHONE -> "calls"
        PARENTAL -> "parental"
        PLAYER -> "player"
        DOWNLOAD -> "downloader"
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
