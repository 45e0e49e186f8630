/*
 * One voicemail: the caller's country code and number, its date, read state and duration.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Voicemail(
    val id: String,
    val countryCode: String,
    val phoneNumber: String,
    val date: Long,
    val read: Boolean,
    val duration: Long
)
