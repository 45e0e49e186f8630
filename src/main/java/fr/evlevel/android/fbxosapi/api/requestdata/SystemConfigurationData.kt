/*
 * Carries a single string value for the user main storage setting.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class SystemConfigurationData(
        val userMainStorage: String
)
