/*
 * Holds a phone number with its description and its SMS and voicemail flags.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class SmsNumberData(
        val phoneNumber: String,
        val description: String?,
        val smsEnabled: Boolean,
        val voicemailEnabled: Boolean
)
