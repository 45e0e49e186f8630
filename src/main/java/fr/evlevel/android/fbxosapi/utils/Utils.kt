/*
 * Computes HMAC-SHA1 of data under a key and renders bytes as lowercase hexadecimal, two digits
 * per byte.
 */
package fr.evlevel.android.fbxosapi.utils

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object Utils {
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun getHmacSha1(key: ByteArray?, data: ByteArray?): String {
        val mac = Mac.getInstance("HmacSHA1")
        // A null or empty key makes SecretKeySpec throw IllegalArgumentException.
        mac.init(SecretKeySpec(key, mac.algorithm))
        val digest = mac.doFinal(data)
        return toHexaString(digest)
    }

    fun toHexaString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, keeping
            // zero padding: 0x0A gives 266, "10a", "0a"; byte -1 masks to 255, then 511, "1ff",
            // "ff".
            sb.append(Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1))
        }
        return sb.toString()
    }
}
