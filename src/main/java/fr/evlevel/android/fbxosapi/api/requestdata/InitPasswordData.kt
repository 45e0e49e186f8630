/*
 * Request body that carries only a password string.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class InitPasswordData(
    val password: String,
)
