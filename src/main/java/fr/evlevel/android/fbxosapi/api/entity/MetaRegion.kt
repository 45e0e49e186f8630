/*
 * Carries a region's French name, identifier, and its radio and TV channel counts.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaRegion(
    val radioCount: Int,
    val tvChannelCount: Int,
    val nameFr: String,
    val id: Long
)
