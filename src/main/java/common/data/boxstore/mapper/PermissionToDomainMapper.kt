/*
 * Converts one session permission entry into a pair of the domain Permissions value and its
 * granted flag, or null when the type is missing or not listed. It is a two-argument function
 * object, so the type and the Permission carrying the flag are supplied separately rather than
 * read from one object.
 */
package common.data.boxstore.mapper

import common.domain.box.model.Permissions
import fr.evlevel.android.fbxosapi.api.entity.Permission
import fr.evlevel.android.fbxosapi.api.entity.Session

object PermissionToDomainMapper :
    (Session.Permissions.Type?, Permission) -> Pair<Permissions, Boolean>? {
    override fun invoke(type: Session.Permissions.Type?, permission: Permission): Pair<Permissions, Boolean>? {
        // The elvis return exits with null before the when runs, so the when only sees non-null
        // types. Any type not listed falls to the else branch and also yields null, so callers
        // must handle a null result.
        return when (type ?: return null) {
            // Each branch copies permission.granted unchanged, and that flag is the only thing
            // read from permission.
            Session.Permissions.Type.SETTINGS -> Pair(Permissions.SETTINGS, permission.granted)
            Session.Permissions.Type.CALLS -> Pair(Permissions.CALLS, permission.granted)
            Session.Permissions.Type.PARENTAL -> Pair(Permissions.PARENTAL, permission.granted)
            Session.Permissions.Type.PLAYER -> Pair(Permissions.PLAYER, permission.granted)
            Session.Permissions.Type.DOWNLOADER -> Pair(Permissions.DOWNLOADER, permission.granted)
            Session.Permissions.Type.CONTACTS -> Pair(Permissions.CONTACTS, permission.granted)
            Session.Permissions.Type.EXPLORER -> Pair(Permissions.EXPLORER, permission.granted)
            Session.Permissions.Type.PVR -> Pair(Permissions.PVR, permission.granted)
            Session.Permissions.Type.TV -> Pair(Permissions.TV, permission.granted)
            Session.Permissions.Type.HOME -> Pair(Permissions.HOME,permission.granted)
            Session.Permissions.Type.CAMERA -> Pair(Permissions.CAMERA, permission.granted)
            Session.Permissions.Type.PROFILE -> Pair(Permissions.PROFILE, permission.granted)
            Session.Permissions.Type.VM -> Pair(Permissions.VM, permission.granted)
            Session.Permissions.Type.WDO -> Pair(Permissions.WDO, permission.granted)
            else -> null
        }
    }
}
