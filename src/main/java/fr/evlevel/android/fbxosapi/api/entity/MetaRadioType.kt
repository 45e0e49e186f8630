/*
 * Carries a radio type's French name and its numeric identifier.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaRadioType(
    val nameFr: String,
    val id: Long
)
