package fr.evlevel.android.fbxosapi.api.entity

/**
 * A share link of a file or folder: path is base64, expire in seconds since the epoch (0: never), internal is 1 for
 * links the app makes for itself.
 */
data class ShareLink(
    val token: String?,
    val path: String?,
    val name: String?,
    val fullurl: String?,
    val expire: Long,
    val internal: Int
)
