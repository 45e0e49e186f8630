package fr.evlevel.android.fbxosapi.api.entity

/** Static lease aka reserved IP */
data class StaticLease(
    val mac: String,
    val comment: String?,
    val ip: String,
    val id: String,
    val host: LanHost?,
    val hostname: String?
)
