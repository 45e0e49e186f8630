/*
 * Holds one radio editor's name and id, with its count of radios.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaRadioEditor(
    val radioCount: Int,
    val name: String,
    val id: Long
)
