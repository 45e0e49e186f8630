/*
 * Holds a password and a map from permission name to flag, sent when asking for permissions.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class RequestPermissionsData(val password: String?, val permissions: Map<String, Boolean>?) {

	/**
	 * Sets each listed permission to true; duplicates collapse into one key, and an empty list
	 * gives an empty map.
	 */
	constructor(saltedPassword: String, permissions: List<String>) : this(saltedPassword, permissions.map { it to true }.toMap())

	companion object {
		const val CALLS = "calls"
		const val CAMERAS = "camera"
		const val CONTACTS = "contacts"
		const val DOWNLOADER = "downloader"
		const val EXPLORER = "explorer"
		const val HOME = "home"
		const val PARENTAL = "parental"
		const val PLAYER_CONTROL = "player"
		const val PROFILE = "profile"
		const val PVR = "pvr"
		const val SETTINGS = "settings"
		const val TV = "tv"
		const val VM = "vm"
		const val WDO = "wdo"
	}

}
