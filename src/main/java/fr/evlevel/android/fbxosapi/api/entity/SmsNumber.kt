/*
 * Holds one phone number with its SMS and voicemail flags and a validation state from four fixed
 * values.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class SmsNumber(
    val id: Long,
    val phoneNumber: String,
    val description: String?,
    val smsEnabled: Boolean,
    val voicemailEnabled: Boolean,
    val validationState: ValidationState
) {
    enum class ValidationState {
        pending, not_validated, validated, failed
    }
}
