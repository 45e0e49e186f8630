/*
 * Exposes the boxes this app has paired to the library as shared configurations that carry a
 * SHA-256 hash of the app token instead of the token itself. Each stored box is read together with
 * its cached configuration and left out when it has no token.
 */
package common.data.boxstore.repository

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.service.FbxBoxListProvider
import fr.evlevel.android.fbxosapi.utils.Utils
import java.security.MessageDigest

class FbxBoxListProviderImpl(private val preferences: FbxConfigurationRepository): FbxBoxListProvider {
    /**
     * The name falls back from the stored name to the default name, then the configuration's name,
     * then an empty string. A stored empty name already reads as null, so it falls through to the
     * next value.
     */
    override fun getBoxList(): MutableList<FbxSharedConfiguration> {
        return preferences.getBoxList()
            .map { box ->
                val configuration = preferences.loadBoxConfiguration(box.uid)
                // boxes without an app token are not shared
                configuration.appToken?.tokenHash()?.let { tokenHash ->
                    FbxSharedConfiguration(
                        name = box.name ?: box.defaultName ?: configuration.name ?: "",
                        uid = box.uid,
                        tokenHash = tokenHash,
                        boxModel = configuration.boxModel,
                        apiDomain = configuration.apiDomain.orEmpty(),
                        port = configuration.securePort
                    )
                }
            }.filterNotNull().toMutableList()
    }

    // SHA-256 of the token, as a hexadecimal string
    private fun String.tokenHash(): String {
        // Hashes the UTF-8 bytes of the whole token in one update, so the same token always yields
        // the same hex string for the library to match.
        val bytes = toByteArray(Charsets.UTF_8)
        val hash = MessageDigest.getInstance("SHA-256").apply {
            update(bytes, 0, bytes.size)
        }.digest()
        return Utils.toHexaString(hash)
    }
}
