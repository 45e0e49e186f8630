package fr.evlevel.android.fbxosapi.api.entity

/**
 * apiBaseUrl, apiVersion and uid are non-null; the other text fields may be absent.
 */
data class ApiVersion(
    /**
     * Base Url for all API request
     */
    val apiBaseUrl: String,
    val apiDomain: String?,
    /**
     * Api version of the device
     */
    val apiVersion: String,
    val boxModel: SystemConfiguration.ModelInfo.BoxName?,
    val boxModelName: String?,
    val deviceName: String?,
    val deviceType: String?,
    val httpsAvailable: Boolean,
    val httpsPort: Int,
    val uid: String
)
