/*
 * Holds one collection record read from JSON, made Parcelable so Android components can hand it
 * over in an Intent or Bundle.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize data class MetaCollection(
        val id: Long,
        val typeId: Long,
        @SerializedName("nom") val name: String,
        @SerializedName("nom_affichage") val displayName: String,
        val picture: String?,
        val emissionCount: Int
) : Parcelable
