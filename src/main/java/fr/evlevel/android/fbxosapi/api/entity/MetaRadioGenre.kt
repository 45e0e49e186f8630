/*
 * Carries a radio genre's French name, identifiers and number of radios.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaRadioGenre(
    val radioCount: Int,
    val nameFr: String,
    val typeId: Long,
    val id: Long
)
