/*
 * Request payload for a custom Wi-Fi key; only description is required and mutable, and every
 * other field defaults to null.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.WifiCustomKey

data class WifiCustomKeyData(
        var description: String,
        val key: String? = null,
        val maxUseCount: Int? = null,
        val duration: Long? = null,
        val accessType: WifiCustomKey.Params.AccessType? = null
) {
}
