/*
 * Pairs a format's name with its numeric id, each read under its own key.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaFormat(
    val name: String,
    val id: Long
)
