/*
 * Carries a single flag telling whether WPS is enabled.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WpsConfiguration(
    val enabled: Boolean
)
