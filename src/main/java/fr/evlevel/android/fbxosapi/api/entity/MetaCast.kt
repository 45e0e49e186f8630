/*
 * Cast entry linking a person to a role and a job.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON key fonction onto job; the other properties use their own names as
 * keys.
 */
data class MetaCast(val personne: MetaPersonne, val role: CastRole, @SerializedName("fonction") val job: CastJob) {

    data class CastRole(val id: Long, val role: String, val emissionId: Long)
    data class CastJob(val id: Long, val description: String)

}
