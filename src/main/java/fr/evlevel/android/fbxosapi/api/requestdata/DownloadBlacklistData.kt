/*
 * Pairs a blacklisted host with an integer expire value.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class DownloadBlacklistData(
    val host: String,
    val expire: Int
)
