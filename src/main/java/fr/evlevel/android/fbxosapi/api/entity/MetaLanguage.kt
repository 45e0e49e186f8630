/*
 * Holds one language entry with its counts of radios and TV channels.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaLanguage(
    val radioCount: Int,
    val tvChannelCount: Int,
    val alpha3: String,
    val descriptionFr: String,
    val id: Long
)
