/*
 * Holds a camera record's id, stream URL and start time.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CameraRecord(
    val id: String,
    val streamUrl: String,
    val timeStart: Long,
)
