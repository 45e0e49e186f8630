/*
 * Immutable value holding one TV category, its channel count and French description.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaTvCategory(
    val id: Long,
    val tvChannelCount: Int,
    val name: String,
    val descriptionFr: String
)
