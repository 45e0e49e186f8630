/*
 * Describes a TV channel by uuid, name, availability, optional logo URL and two service flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class TVChannel(
    val uuid: String,
    val name: String,
    val available: Boolean,
    val logoUrl: String?,
    val hasService: Boolean,
    val hasAbo: Boolean
)
