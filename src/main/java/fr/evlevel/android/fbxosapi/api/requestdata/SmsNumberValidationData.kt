/*
 * Wraps a single validation code string as a request payload.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class SmsNumberValidationData(
        val validationCode: String
)
