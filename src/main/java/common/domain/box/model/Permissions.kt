/*
 * Names the permission areas that can be requested for a box or reported on it.
 */
package common.domain.box.model

enum class Permissions {
	SETTINGS,
	CALLS,
	PARENTAL,
	PLAYER,
	DOWNLOADER,
	CONTACTS,
	EXPLORER,
	PVR,
	TV,
	HOME,
	CAMERA,
	VM,
	PROFILE,
	WDO
}
