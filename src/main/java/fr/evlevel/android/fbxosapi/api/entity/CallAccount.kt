/*
 * Wraps one non-null phone number string in an immutable data class.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CallAccount(
    val phoneNumber: String
)
