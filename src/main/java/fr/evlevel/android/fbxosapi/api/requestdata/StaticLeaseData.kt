/*
 * Describes a static lease by MAC, comment and IP, each nullable.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class StaticLeaseData(
        val mac: String?,
        val comment: String?,
        val ip: String?
)
