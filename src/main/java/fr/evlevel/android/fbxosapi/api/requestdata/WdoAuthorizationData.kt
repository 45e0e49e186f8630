/*
 * Request payload pairing a key string with enum-typed source and type values.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class WdoAuthorizationData(
        val source: Source,
        val type: Type,
        val key: String
) {
    enum class Source {
        qrcode,
        manual_crc
    }

    enum class Type {
        wmr
    }
}
