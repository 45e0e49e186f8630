/*
 * Holds the metadata of one programme as read from JSON by Gson. The @SerializedName annotations
 * map French keys such as titre, duree or saison_numero onto English property names. Properties
 * without the annotation are read under their own names.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class MetaEmission(
    val id: Long,
    val genreId: Long,
    val formatId: Long,
    val diffusionValidUntil: Long?,
    @SerializedName("titre") val title: String?,
    @SerializedName("titre_original") val originalTitle: String?,
    @SerializedName("soustitre") val subtitle: String?,
    @SerializedName("soustitre_original") val originalSubtitle: String?,
    @SerializedName("resume") val summary: String?,
    @SerializedName("duree") val duration: Int?,
    @SerializedName("annee_realisation") val productionYear: Int?,
    val picture: String?,
    val plurimediaPicture: String?,
    val collectionPicture: String?,
    val collectionPictureId: Long?,
    @SerializedName("saison_numero") val seasonNumber: Int?,
    @SerializedName("episode_numero") val episodeNumber: Int?,
    @SerializedName("episode_nombre") val episodeCount: Int?,
    @SerializedName("evenement_nom") val eventName: String?,
    val championnatManche: String?,
    val championnatAnneesaison: String?,
    val championnatNom: String?,
    val vodCatalogAvailable: Int?,
    @SerializedName("premiere_diffusion") val firstDiffusion: Long
)
