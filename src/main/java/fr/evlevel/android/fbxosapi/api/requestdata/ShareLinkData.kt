/*
 * Describes a share link request: its path, its expiry and its visibility as an int flag.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import androidx.annotation.IntDef

data class ShareLinkData(val path: String, val expire: Long, @ShareLinkData.Companion.Visibility val internal: Int) {

	companion object {
		const val PUBLIC   = 0
		const val INTERNAL = 1

		@IntDef(PUBLIC, INTERNAL)
		@Retention(AnnotationRetention.SOURCE)
		annotation class Visibility
	}

	/**
	 * Maps true to INTERNAL (1) and false to PUBLIC (0).
	 */
	constructor(path: String, expire: Long, internal: Boolean) : this(path, expire, if (internal) INTERNAL else PUBLIC)
}
