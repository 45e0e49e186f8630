/*
 * Turns certificate files bundled in the app's assets into a trust manager for the TLS setup in
 * OkHttpClientFactory. Each named asset is parsed as one X.509 certificate and stored in a fresh
 * in-memory key store, which is wrapped in a CompositeX509TrustManager and returned as a
 * one-element array.
 */
package fr.evlevel.android.fbxosapi.utils

import android.content.Context

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

import javax.net.ssl.TrustManager

object CertUtils {
    @Throws(CertificateException::class, IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, KeyManagementException::class)
    fun getTrustManagers(context: Context, assetCertificatesFilenames: Array<String>, securityProvider: String?): Array<TrustManager> {
        // Parses with the provider the caller's SSL context uses, or the platform default when
        // null.
        val certificateFactory: CertificateFactory = if (securityProvider != null) {
            CertificateFactory.getInstance("X.509", securityProvider)
        } else {
            CertificateFactory.getInstance("X.509")
        }

        // --------------------------------------------
        // A part to retrieve Certificate itself
        // --------------------------------------------
        var keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading from a null stream creates an empty key store; an empty file list leaves it
        // empty.
        keystore.load(null, null)
        for (assetCertificateFilename in assetCertificatesFilenames) {
            // use closes each asset stream even when parsing throws; every failure propagates to
            // the caller.
            context.assets.open(assetCertificateFilename).use { caInput ->
                val ca = certificateFactory.generateCertificate(caInput)
                // The file name is the alias, so a name repeated in the array overwrites its
                // earlier entry.
                keystore.setCertificateEntry(
                    assetCertificateFilename,
                    ca
                )
            }
        }

        // --------------------------------------------
        // A part to create TrustManager
        // --------------------------------------------
        return arrayOf(CompositeX509TrustManager(keystore))
    }
}
