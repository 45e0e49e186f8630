/*
 * Builds the login payload from the app's package name, used as its identifier, and a password
 * computed by Utils.getHmacSha1 from the UTF-8 bytes of the app token and the challenge.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import android.content.Context

import fr.evlevel.android.fbxosapi.utils.Utils

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class AuthenticationData(context: Context, appToken: String, challenge: String) {

    private val appId = context.packageName
    private val password: String?

    init {
        // If the HMAC cannot be computed, the stack trace is printed and password stays null
        // instead of construction failing.
        password = try {
            Utils.getHmacSha1(appToken.toByteArray(), challenge.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            null
        }
    }

}
