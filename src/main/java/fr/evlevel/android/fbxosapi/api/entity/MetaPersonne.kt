/*
 * Holds one person's id and optional names, which Gson reads from the JSON keys nom and prenom.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class MetaPersonne(
    val id: Long,
    @SerializedName("nom")
    val lastName: String?,
    @SerializedName("prenom")
    val firstName: String?,
)
