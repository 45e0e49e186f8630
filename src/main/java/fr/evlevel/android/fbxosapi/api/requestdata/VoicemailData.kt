/*
 * Request payload holding one Boolean, read, for a voicemail update.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class VoicemailData(val read: Boolean)
