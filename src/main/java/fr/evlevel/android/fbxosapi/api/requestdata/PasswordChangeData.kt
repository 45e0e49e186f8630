package fr.evlevel.android.fbxosapi.api.requestdata

/**
 * Replaces the admin password of the box.
 */
data class PasswordChangeData(
    val oldPassword: String,
    val newPassword: String
)
