/*
 * Holds five read-only strings describing a device and its API base URL.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PlayerApiVersion (
    val uid: String,
    val deviceName: String,
    val apiVersion: String,
    val apiBaseUrl: String,
    val deviceType: String
)
